/*
 * Saves and reads named warp locations in warps.yml, using each warp name directly as a top-level
 * key. Reads go straight to the loaded configuration, and setWarp replaces any warp of the same
 * name before writing the file.
 */
package dev.codex.lunasmp.service;

import dev.codex.lunasmp.LunaSmpPlugin;
import dev.codex.lunasmp.util.LocationUtil;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

public final class WarpService {
    private final File file;
    private final YamlConfiguration config;

    public WarpService(LunaSmpPlugin plugin) {
        this.file = new File(plugin.getDataFolder(), "warps.yml");
        this.config = YamlConfiguration.loadConfiguration(file);
    }

    public void setWarp(String name, Location location) {
        LocationUtil.save(config.createSection(name), location);
        save();
    }

    public Location getWarp(String name) {
        return LocationUtil.load(config.getConfigurationSection(name));
    }

    /**
     * A failed write is only printed; the warp still exists in the loaded configuration for this
     * run.
     */
    private void save() {
        try {
            config.save(file);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }
}
