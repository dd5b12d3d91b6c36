/*
 * Keeps named crates, each with a list of weighted item rewards and a per-player key count, and
 * persists them to crates.yml in the plugin data folder. The constructor reads the file once
 * through load. After that the in-memory map is the source of truth, and each change it makes is
 * written back by save, which rewrites the whole crates section from memory. Opening a crate
 * spends one of the player's keys and hands them a reward drawn by weight, so keys must be given
 * before open returns anything.
 */
package dev.codex.lunasmp.service;

import dev.codex.lunasmp.LunaSmpPlugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class CrateService {
    private final File file;
    private final YamlConfiguration config;
    /**
     * Keyed by the lowercased crate name so lookups ignore case, while the Crate itself keeps the
     * name as typed, which is what save writes as the YAML key.
     */
    private final Map<String, Crate> crates = new HashMap<>();
    private final Random random = new Random();

    public CrateService(LunaSmpPlugin plugin) {
        this.file = new File(plugin.getDataFolder(), "crates.yml");
        this.config = YamlConfiguration.loadConfiguration(file);
        load();
    }

    /**
     * Returns false without changing anything when a crate with the same name in any letter case
     * already exists, e.g. "Vote" after "vote".
     */
    public boolean createCrate(String name) {
        String id = name.toLowerCase();
        if (crates.containsKey(id)) {
            return false;
        }
        crates.put(id, new Crate(name));
        save();
        return true;
    }

    public boolean deleteCrate(String name) {
        Crate crate = crates.remove(name.toLowerCase());
        if (crate == null) {
            return false;
        }
        config.set("crates." + crate.name, null);
        save();
        return true;
    }

    public Crate getCrate(String name) {
        return crates.get(name.toLowerCase());
    }

    public Collection<Crate> getCrates() {
        return crates.values();
    }

    /**
     * The item is cloned so later changes to the caller's stack do not alter the stored reward.
     * The chance is a relative weight, not a percentage, and open only compares it against the sum
     * of all weights.
     */
    public boolean addReward(String crateName, ItemStack item, double chance) {
        Crate crate = getCrate(crateName);
        if (crate == null) {
            return false;
        }
        crate.rewards.add(new CrateReward(item.clone(), chance));
        save();
        return true;
    }

    /**
     * Adds to any keys the player already holds, so giving 2 then 3 leaves 5; an unknown crate
     * name is ignored without saving.
     */
    public void giveKeys(Player player, String crateName, int amount) {
        Crate crate = getCrate(crateName);
        if (crate == null) {
            return;
        }
        crate.keys.merge(player.getUniqueId(), amount, Integer::sum);
        save();
    }

    public int getKeys(Player player, String crateName) {
        Crate crate = getCrate(crateName);
        if (crate == null) {
            return 0;
        }
        return crate.keys.getOrDefault(player.getUniqueId(), 0);
    }

    /**
     * Returns null without spending a key when the crate is unknown, has no rewards or the player
     * holds no keys.
     */
    public ItemStack open(Player player, String crateName) {
        Crate crate = getCrate(crateName);
        if (crate == null || crate.rewards.isEmpty()) {
            return null;
        }
        int keys = crate.keys.getOrDefault(player.getUniqueId(), 0);
        if (keys <= 0) {
            return null;
        }
        // The key is taken before the roll, and the new count reaches disk with the save after a
        // reward is handed out.
        crate.keys.put(player.getUniqueId(), keys - 1);
        // Weighted pick: each reward covers a slice of the total chance.
        double roll = random.nextDouble() * crate.getTotalChance();
        // Walking the rewards in list order, the first whose running sum reaches the roll wins:
        // with weights 1 and 3 the total is 4, a roll of 0.5 stops at cursor 1 (first reward) and
        // a roll of 2.7 passes 1 and stops at 4 (second reward), so the second wins three times as
        // often.
        double cursor = 0D;
        for (CrateReward reward : crate.rewards) {
            cursor += reward.chance;
            if (roll <= cursor) {
                ItemStack item = reward.item.clone();
                // What a full inventory cannot take drops at the player's feet, as the key is spent.
                player.getInventory().addItem(item).values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
                save();
                return item;
            }
        }
        return null;
    }

    /**
     * Reads every child of crates as one crate; a reward without a stored item is left out and a
     * missing chance counts as weight 1. Key counts are read from entries keyed by UUID text.
     */
    private void load() {
        ConfigurationSection section = config.getConfigurationSection("crates");
        if (section == null) {
            return;
        }
        for (String key : section.getKeys(false)) {
            ConfigurationSection crateSection = section.getConfigurationSection(key);
            if (crateSection == null) {
                continue;
            }
            Crate crate = new Crate(key);
            ConfigurationSection rewards = crateSection.getConfigurationSection("rewards");
            if (rewards != null) {
                for (String rewardKey : rewards.getKeys(false)) {
                    ConfigurationSection rewardSection = rewards.getConfigurationSection(rewardKey);
                    ItemStack item = rewardSection.getItemStack("item");
                    double chance = rewardSection.getDouble("chance", 1D);
                    if (item != null) {
                        crate.rewards.add(new CrateReward(item, chance));
                    }
                }
            }
            ConfigurationSection keysSection = crateSection.getConfigurationSection("keys");
            if (keysSection != null) {
                for (String uuid : keysSection.getKeys(false)) {
                    crate.keys.put(UUID.fromString(uuid), keysSection.getInt(uuid));
                }
            }
            crates.put(key.toLowerCase(), crate);
        }
    }

    /**
     * Clearing the section first makes crates removed in memory disappear from the file too;
     * rewards are written under indexes 0, 1, 2 in list order. A failed write is only printed,
     * leaving memory and file apart.
     */
    public void save() {
        config.set("crates", null);
        for (Crate crate : crates.values()) {
            String base = "crates." + crate.name;
            for (int i = 0; i < crate.rewards.size(); i++) {
                CrateReward reward = crate.rewards.get(i);
                config.set(base + ".rewards." + i + ".item", reward.item);
                config.set(base + ".rewards." + i + ".chance", reward.chance);
            }
            for (Map.Entry<UUID, Integer> entry : crate.keys.entrySet()) {
                config.set(base + ".keys." + entry.getKey(), entry.getValue());
            }
        }
        try {
            config.save(file);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public static final class Crate {
        private final String name;
        private final List<CrateReward> rewards = new ArrayList<>();
        private final Map<UUID, Integer> keys = new HashMap<>();

        public Crate(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public List<CrateReward> getRewards() {
            return rewards;
        }

        /**
         * Sum of all reward weights; with no rewards it is 0, a case open never rolls against
         * because it returns early on an empty list.
         */
        public double getTotalChance() {
            return rewards.stream().mapToDouble(reward -> reward.chance).sum();
        }
    }

    public static final class CrateReward {
        private final ItemStack item;
        private final double chance;

        public CrateReward(ItemStack item, double chance) {
            this.item = item;
            this.chance = chance;
        }

        public ItemStack getItem() {
            return item;
        }

        public double getChance() {
            return chance;
        }
    }
}
