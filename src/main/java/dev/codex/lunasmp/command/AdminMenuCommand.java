/*
 * Handles /adminmenu. Console senders are refused, and players who fail the staff-access check get
 * a prefixed error. Everyone else gets the staff player-picker menu from the shared MenuFactory.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class AdminMenuCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public AdminMenuCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every path returns true, so Bukkit never prints the command's usage text, even on
        // refusal.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
            player.sendMessage(plugin.color("&cOnly the owner and configured admins can use this menu."));
            return true;
        }
        plugin.getMenuFactory().openStaffPlayerPicker(player);
        return true;
    }
}
