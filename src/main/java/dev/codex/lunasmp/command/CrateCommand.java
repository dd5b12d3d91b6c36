/*
 * Parses /crate subcommands and forwards them to CrateService, turning each boolean or item result
 * into a prefixed chat reply. No argument, or "menu", opens the crates GUI for any player. The
 * create, delete, addreward and givekey subcommands require the staff-access check, while open
 * needs none. Each guarded branch tests access before the argument count, so a non-staff player
 * who leaves out arguments sees the permission error, not the usage line. onCommand returns true
 * on every path, so Bukkit's own usage message never appears.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class CrateCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public CrateCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        // This comparison ignores case, and the switch below lowercases its key, so "MENU" and
        // "Create" both match.
        if (args.length == 0 || args[0].equalsIgnoreCase("menu")) {
            plugin.getMenuFactory().openCratesMenu(player);
            return true;
        }
        switch (args[0].toLowerCase()) {
            case "create" -> {
                if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
                    player.sendMessage(plugin.color("&cOnly the owner and configured admins can create crates."));
                    return true;
                }
                if (args.length < 2) {
                    player.sendMessage(plugin.color("&cUsage: /crate create <name>"));
                    return true;
                }
                // The crate name is passed exactly as typed, and any case rules for names are left
                // to CrateService.
                player.sendMessage(plugin.color(plugin.getCrateService().createCrate(args[1]) ? "&aCrate created." : "&cCrate already exists."));
            }
            case "delete" -> {
                if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
                    player.sendMessage(plugin.color("&cOnly the owner and configured admins can delete crates."));
                    return true;
                }
                if (args.length < 2) {
                    player.sendMessage(plugin.color("&cUsage: /crate delete <name>"));
                    return true;
                }
                player.sendMessage(plugin.color(plugin.getCrateService().deleteCrate(args[1]) ? "&aCrate deleted." : "&cCrate not found."));
            }
            case "addreward" -> {
                if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
                    player.sendMessage(plugin.color("&cOnly the owner and configured admins can add crate rewards."));
                    return true;
                }
                if (args.length < 3) {
                    player.sendMessage(plugin.color("&cUsage: /crate addreward <name> <chance>"));
                    return true;
                }
                // The stack in the main hand serves as the reward; this command does not take it
                // out of the player's hand.
                ItemStack held = player.getInventory().getItemInMainHand();
                // An empty hand yields an air-type stack rather than null, and isAir also covers
                // the cave and void air variants.
                if (held.getType().isAir()) {
                    player.sendMessage(plugin.color("&cHold the reward item in your hand."));
                    return true;
                }
                double chance;
                try {
                    // Inputs such as "25" and "0.5" parse, and so do negative values; the value
                    // goes straight to addReward with no range check here.
                    chance = Double.parseDouble(args[2]);
                } catch (NumberFormatException exception) {
                    player.sendMessage(plugin.color("&cChance must be a number."));
                    return true;
                }
                boolean added = plugin.getCrateService().addReward(args[1], held, chance);
                player.sendMessage(plugin.color(added ? "&aReward added to crate." : "&cCrate not found."));
            }
            case "givekey" -> {
                if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
                    player.sendMessage(plugin.color("&cOnly the owner and configured admins can give crate keys."));
                    return true;
                }
                if (args.length < 4) {
                    player.sendMessage(plugin.color("&cUsage: /crate givekey <player> <crate> <amount>"));
                    return true;
                }
                // Only an online player whose full name matches is found; partial names and
                // offline players give null.
                Player target = Bukkit.getPlayerExact(args[1]);
                if (target == null) {
                    player.sendMessage(plugin.color("&cPlayer not found."));
                    return true;
                }
                int amount;
                try {
                    // "12" parses and "1.5" throws; zero and negative values pass through to
                    // giveKeys unchanged.
                    amount = Integer.parseInt(args[3]);
                } catch (NumberFormatException exception) {
                    player.sendMessage(plugin.color("&cAmount must be a whole number."));
                    return true;
                }
                plugin.getCrateService().giveKeys(target, args[2], amount);
                // The confirmation is sent once giveKeys returns and echoes the crate name exactly
                // as typed, since this branch does not look the crate up itself.
                player.sendMessage(plugin.color("&aGave &e" + amount + " &akeys for crate &e" + args[2] + "&a."));
            }
            case "open" -> {
                if (args.length < 2) {
                    player.sendMessage(plugin.color("&cUsage: /crate open <name>"));
                    return true;
                }
                // A null result is reported as either a missing key or no reward, so both causes
                // share one message.
                ItemStack won = plugin.getCrateService().open(player, args[1]);
                player.sendMessage(plugin.color(won == null ? "&cNo key or reward available." : "&aCrate opened successfully."));
            }
            // Any unrecognised subcommand falls through to this list of the valid ones.
            default -> player.sendMessage(plugin.color("&e/crate menu, create, delete, addreward, givekey, open"));
        }
        return true;
    }
}
