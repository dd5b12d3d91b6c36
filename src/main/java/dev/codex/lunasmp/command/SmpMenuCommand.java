/*
 * Handles the smpmenu command by passing a player sender to the plugin's menu factory, which
 * builds and opens the menu; any other sender gets a plain refusal.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class SmpMenuCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public SmpMenuCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true, even for the refusal, stops Bukkit from also showing the command's usage
        // text.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        plugin.getMenuFactory().openSmpMenu(player);
        return true;
    }
}
