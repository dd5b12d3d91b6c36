/*
 * Stores a configurable number of named home locations per player and persists them to homes.yml.
 * The constructor loads the file into a per-player map of names to locations; each change goes to
 * that map first, then save rewrites the whole players section. Names pass through the same
 * normalization on set, get and delete, so lookups ignore case.
 */
package dev.codex.lunasmp.service;

import dev.codex.lunasmp.LunaSmpPlugin;
import dev.codex.lunasmp.util.LocationUtil;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public final class HomeService {
    private final LunaSmpPlugin plugin;
    private final File file;
    private final YamlConfiguration config;
    /**
     * Linked maps keep players and their homes in the order they were first added, which is also
     * the order written to the file and returned by getHomes.
     */
    private final Map<UUID, Map<String, Location>> homes = new LinkedHashMap<>();

    public HomeService(LunaSmpPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "homes.yml");
        this.config = YamlConfiguration.loadConfiguration(file);
        load();
    }

    /**
     * Overwriting an existing name is allowed even at the limit; only a new name is refused. With
     * a limit of 3 and homes a, b, c, setting b moves it to the player's spot while setting d
     * returns false.
     */
    public boolean setHome(Player player, String name) {
        String key = normalize(name);
        Map<String, Location> playerHomes = homes.computeIfAbsent(player.getUniqueId(), ignored -> new LinkedHashMap<>());
        boolean exists = playerHomes.containsKey(key);
        if (!exists && playerHomes.size() >= getMaxHomes()) {
            return false;
        }
        playerHomes.put(key, player.getLocation());
        save();
        return true;
    }

    public Location getHome(Player player, String name) {
        Map<String, Location> playerHomes = homes.get(player.getUniqueId());
        if (playerHomes == null) {
            return null;
        }
        return playerHomes.get(normalize(name));
    }

    public boolean deleteHome(Player player, String name) {
        Map<String, Location> playerHomes = homes.get(player.getUniqueId());
        if (playerHomes == null) {
            return false;
        }
        Location removed = playerHomes.remove(normalize(name));
        // An emptied player entry is dropped so the map only holds players who still have homes.
        if (playerHomes.isEmpty()) {
            homes.remove(player.getUniqueId());
        }
        if (removed != null) {
            save();
        }
        return removed != null;
    }

    public Map<String, Location> getHomes(Player player) {
        // Returns a copy, so callers can change it without touching stored homes.
        return new LinkedHashMap<>(homes.getOrDefault(player.getUniqueId(), Map.of()));
    }

    public int getMaxHomes() {
        // A missing setting gives 3, and values below 1 such as 0 or -2 are raised to 1, so every
        // player can set at least one home.
        return Math.max(1, plugin.getConfig().getInt("homes.max-per-player", 3));
    }

    // A dot would split the name into nested keys in homes.yml, and the home would not load.
    private String normalize(String name) {
        return name.toLowerCase(Locale.ROOT).replace('.', '_');
    }

    private void load() {
        ConfigurationSection players = config.getConfigurationSection("players");
        if (players == null) {
            return;
        }
        for (String uuidText : players.getKeys(false)) {
            ConfigurationSection homesSection = players.getConfigurationSection(uuidText + ".homes");
            if (homesSection == null) {
                continue;
            }
            UUID uuid = UUID.fromString(uuidText);
            Map<String, Location> playerHomes = new LinkedHashMap<>();
            for (String homeName : homesSection.getKeys(false)) {
                Location location = LocationUtil.load(homesSection.getConfigurationSection(homeName));
                if (location != null) {
                    // Names are lowercased on read so homes written into the file with capitals
                    // still match lookups; a home for which LocationUtil.load returns null is left
                    // out.
                    playerHomes.put(homeName.toLowerCase(Locale.ROOT), location);
                }
            }
            homes.put(uuid, playerHomes);
        }
    }

    private void save() {
        // Clearing first removes deleted homes and players from the file before the current map is
        // written back.
        config.set("players", null);
        for (Map.Entry<UUID, Map<String, Location>> entry : homes.entrySet()) {
            String base = "players." + entry.getKey() + ".homes";
            for (Map.Entry<String, Location> homeEntry : entry.getValue().entrySet()) {
                LocationUtil.save(config.createSection(base + "." + homeEntry.getKey()), homeEntry.getValue());
            }
        }
        try {
            config.save(file);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
