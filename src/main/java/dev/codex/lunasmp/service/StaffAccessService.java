/*
 * Decides whether a player may use staff tools: their name must match the configured owner or one
 * of the first three configured admins, and their UUID must match the account recorded for that
 * name in staff.yml.
 */
package dev.codex.lunasmp.service;

import dev.codex.lunasmp.LunaSmpPlugin;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public final class StaffAccessService {
    private final LunaSmpPlugin plugin;
    private final File file;
    private final YamlConfiguration accounts;

    public StaffAccessService(LunaSmpPlugin plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "staff.yml");
        this.accounts = YamlConfiguration.loadConfiguration(file);
    }

    public boolean canUseStaffTools(Player player) {
        String name = player.getName().toLowerCase(Locale.ROOT);
        if (name.equals(getOwnerName())) {
            return isAccountOf(name, player);
        }
        // Admin names past the third in the config are cut off by getAdminNames and never pass
        // here.
        return getAdminNames().contains(name) && isAccountOf(name, player);
    }

    // A name can pass to another account, so each staff name stays with the first account that
    // used it (kept in staff.yml).
    private boolean isAccountOf(String name, Player player) {
        String id = player.getUniqueId().toString();
        // The first account checked under a name claims it; if writing the file fails, the claim
        // still holds in memory for this run.
        if (accounts.getString(name) == null) {
            accounts.set(name, id);
            try {
                accounts.save(file);
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return id.equals(accounts.getString(name));
    }

    public String getOwnerName() {
        // Falls back to a default name when staff.owner is unset, lowercased to compare with
        // player names.
        return plugin.getConfig().getString("staff.owner", "exampleowner").toLowerCase(Locale.ROOT);
    }

    public List<String> getAdminNames() {
        return plugin.getConfig().getStringList("staff.admins").stream()
                .map(admin -> admin.toLowerCase(Locale.ROOT))
                .limit(3)
                .collect(Collectors.toList());
    }
}
