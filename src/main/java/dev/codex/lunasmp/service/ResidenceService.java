/*
 * Keeps named cuboid residences in memory and in residences.yml in the plugin's data folder. Each
 * player builds a Selection of two corners, and createResidence turns it into a min/max box keyed
 * by its lower-cased name. Every change then rewrites the whole file through save. Lookups by name
 * ignore case. The constructor loads the file at once, so the worlds it names must already exist
 * when the service is made.
 */
package dev.codex.lunasmp.service;

import dev.codex.lunasmp.LunaSmpPlugin;
import dev.codex.lunasmp.util.LocationUtil;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public final class ResidenceService {
    private final File file;
    private final YamlConfiguration config;
    /**
     * Keyed by lower-cased name while each Residence keeps the name as typed; the linked map keeps
     * insertion order for listing and for lookups by location.
     */
    private final Map<String, Residence> residences = new LinkedHashMap<>();
    // Selections are not saved: a restart asks for the corners again.
    private final Map<UUID, Selection> selections = new HashMap<>();

    public ResidenceService(LunaSmpPlugin plugin) {
        this.file = new File(plugin.getDataFolder(), "residences.yml");
        this.config = YamlConfiguration.loadConfiguration(file);
        load();
    }

    public Selection getSelection(Player player) {
        // A player's first call makes an empty selection, so callers never get null, though both
        // corners may still be unset.
        return selections.computeIfAbsent(player.getUniqueId(), ignored -> new Selection());
    }

    public boolean createResidence(Player player, String name) {
        String id = name.toLowerCase(Locale.ROOT);
        Selection selection = getSelection(player);
        // Refused for a name already used in any case, for a missing corner, or for corners in
        // different worlds; after creating base, BASE is refused.
        if (residences.containsKey(id) || selection.first == null || selection.second == null
                || !selection.first.getWorld().equals(selection.second.getWorld())) {
            return false;
        }
        // The box is kept as its lowest and highest block, whichever corner was clicked first.
        Location first = selection.first;
        Location second = selection.second;
        // Corners 10 70 10 and 0 60 0 give min 0 60 0 and max 10 70 10; any fraction of a
        // coordinate is dropped, and yaw and pitch are left at zero.
        Location min = new Location(first.getWorld(), Math.min(first.getBlockX(), second.getBlockX()),
                Math.min(first.getBlockY(), second.getBlockY()), Math.min(first.getBlockZ(), second.getBlockZ()));
        Location max = new Location(first.getWorld(), Math.max(first.getBlockX(), second.getBlockX()),
                Math.max(first.getBlockY(), second.getBlockY()), Math.max(first.getBlockZ(), second.getBlockZ()));
        // The selection is not cleared, so the same corners can make another residence under a new
        // name.
        residences.put(id, new Residence(name, player.getUniqueId(), min, max, false));
        save();
        return true;
    }

    public boolean deleteResidence(String name) {
        if (residences.remove(name.toLowerCase(Locale.ROOT)) == null) {
            return false;
        }
        save();
        return true;
    }

    public Collection<Residence> getResidences() {
        // This is a live view of the map, in insertion order.
        return residences.values();
    }

    public Residence getByName(String name) {
        return residences.get(name.toLowerCase(Locale.ROOT));
    }

    public Residence getByLocation(Location location) {
        // Where boxes overlap, the first one in insertion order that holds the location wins.
        for (Residence residence : residences.values()) {
            if (residence.contains(location)) {
                return residence;
            }
        }
        return null;
    }

    /** The residence is changed in place, so writing them all stores its new flag. */
    public void saveResidence(Residence residence) {
        save();
    }

    private void load() {
        ConfigurationSection section = config.getConfigurationSection("residences");
        if (section == null) {
            return;
        }
        // Keys are the names as saved, so the typed case comes back for display while the map key
        // is lower-cased.
        for (String name : section.getKeys(false)) {
            ConfigurationSection residenceSection = section.getConfigurationSection(name);
            Location min = LocationUtil.load(residenceSection.getConfigurationSection("min"));
            Location max = LocationUtil.load(residenceSection.getConfigurationSection("max"));
            // A residence whose world is gone cannot be entered, so it is not loaded.
            if (min != null && max != null) {
                UUID owner = UUID.fromString(residenceSection.getString("owner"));
                residences.put(name.toLowerCase(Locale.ROOT), new Residence(name, owner, min, max, residenceSection.getBoolean("pvp")));
            }
        }
    }

    private void save() {
        // Clearing the whole section first drops residences deleted since the last save, because
        // only the current ones are written back.
        config.set("residences", null);
        for (Residence residence : residences.values()) {
            String base = "residences." + residence.name;
            config.set(base + ".owner", residence.owner.toString());
            config.set(base + ".pvp", residence.pvp);
            LocationUtil.save(config.createSection(base + ".min"), residence.min);
            LocationUtil.save(config.createSection(base + ".max"), residence.max);
        }
        try {
            config.save(file);
        } catch (IOException exception) {
            // A failed write is only printed; the in-memory residences stay changed, and the file
            // catches up at the next successful save.
            exception.printStackTrace();
        }
    }

    public static final class Residence {
        private final String name;
        private final UUID owner;
        private final Location min;
        private final Location max;
        private boolean pvp;

        private Residence(String name, UUID owner, Location min, Location max, boolean pvp) {
            this.name = name;
            this.owner = owner;
            this.min = min;
            this.max = max;
            this.pvp = pvp;
        }

        public String getName() {
            return name;
        }

        public UUID getOwner() {
            return owner;
        }

        /** The middle of the box, whose far corner block reaches one past max. */
        public Location getCenter() {
            // With min 0 60 0 and max 10 70 10, this gives 5.5 65.5 5.5, the middle of an 11-block
            // span each way.
            return new Location(min.getWorld(), (min.getX() + max.getX() + 1) / 2, (min.getY() + max.getY() + 1) / 2,
                    (min.getZ() + max.getZ() + 1) / 2);
        }

        public boolean isPvp() {
            return pvp;
        }

        public void setPvp(boolean pvp) {
            this.pvp = pvp;
        }

        private boolean contains(Location location) {
            // Bounds are inclusive block coordinates: in that box, 10 70 10 is inside and 11 70 10
            // is not.
            return min.getWorld().equals(location.getWorld())
                    && location.getBlockX() >= min.getBlockX() && location.getBlockX() <= max.getBlockX()
                    && location.getBlockY() >= min.getBlockY() && location.getBlockY() <= max.getBlockY()
                    && location.getBlockZ() >= min.getBlockZ() && location.getBlockZ() <= max.getBlockZ();
        }
    }

    public static final class Selection {
        private Location first;
        private Location second;

        public void setFirst(Location first) {
            this.first = first;
        }

        public void setSecond(Location second) {
            this.second = second;
        }
    }
}
