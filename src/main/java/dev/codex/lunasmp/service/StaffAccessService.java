package dev.codex.lunasmp.service;

import dev.codex.lunasmp.LunaSmpPlugin;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public final class StaffAccessService {
    private final LunaSmpPlugin plugin;

    public StaffAccessService(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    public boolean canUseStaffTools(Player player) {
        String name = player.getName().toLowerCase(Locale.ROOT);
        if (name.equals(getOwnerName())) {
            return true;
        }
        return getAdminNames().contains(name);
    }

    public String getOwnerName() {
        return plugin.getConfig().getString("staff.owner", "exampleowner").toLowerCase(Locale.ROOT);
    }

    public List<String> getAdminNames() {
        return plugin.getConfig().getStringList("staff.admins").stream()
                .map(admin -> admin.toLowerCase(Locale.ROOT))
                .limit(3)
                .collect(Collectors.toList());
    }
}
