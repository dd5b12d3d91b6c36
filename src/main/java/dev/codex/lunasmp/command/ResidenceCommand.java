/*
 * Dispatches /residence subcommands to ResidenceService. The wand, create, delete and pvp
 * subcommands require the staff-access check, while list and tp are open to every player. Creating
 * a residence depends on two corners chosen earlier with the wand handed out here. The pvp
 * subcommand edits a Residence object it fetched, then calls saveResidence so the service stores
 * the change. Every path returns true, so Bukkit's usage text never appears.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;
import dev.codex.lunasmp.service.ResidenceService;
import dev.codex.lunasmp.util.ItemBuilder;

import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class ResidenceCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public ResidenceCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        if (args.length == 0) {
            player.sendMessage(plugin.color("&e/residence wand, create <name>, delete <name>, list, tp <name>, pvp <name> <on|off>"));
            return true;
        }
        switch (args[0].toLowerCase()) {
            case "wand" -> {
                if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
                    player.sendMessage(plugin.color("&cOnly the owner and configured admins can use residence setup."));
                    return true;
                }
                // addItem returns the stacks that did not fit; each leftover is dropped at the
                // player's feet, so a full inventory still yields the wand.
                player.getInventory().addItem(new ItemBuilder(Material.GOLDEN_AXE)
                        .name("&6Residence Wand").build())
                        .values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
                player.sendMessage(plugin.color("&aUse the wand to set two corners."));
            }
            case "create" -> {
                if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
                    player.sendMessage(plugin.color("&cOnly the owner and configured admins can create residences."));
                    return true;
                }
                if (args.length < 2) {
                    player.sendMessage(plugin.color("&cUsage: /residence create <name>"));
                    return true;
                }
                // A single false result covers every failure; the reply names both the name and
                // the selection as possible causes.
                boolean created = plugin.getResidenceService().createResidence(player, args[1]);
                player.sendMessage(plugin.color(created ? "&aResidence created." : "&cCould not create residence. Check the name and selection."));
            }
            case "delete" -> {
                if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
                    player.sendMessage(plugin.color("&cOnly the owner and configured admins can delete residences."));
                    return true;
                }
                if (args.length < 2) {
                    player.sendMessage(plugin.color("&cUsage: /residence delete <name>"));
                    return true;
                }
                boolean deleted = plugin.getResidenceService().deleteResidence(args[1]);
                player.sendMessage(plugin.color(deleted ? "&aResidence deleted." : "&cResidence not found."));
            }
            // Names are joined with ", "; with no residences the reply ends right after
            // "Residences: ".
            case "list" -> player.sendMessage(plugin.color("&eResidences: &f" +
                    plugin.getResidenceService().getResidences().stream()
                            .map(ResidenceService.Residence::getName)
                            .collect(Collectors.joining(", "))));
            case "tp" -> {
                if (args.length < 2) {
                    player.sendMessage(plugin.color("&cUsage: /residence tp <name>"));
                    return true;
                }
                // A null result means no residence matched the name; any case rules for matching
                // belong to ResidenceService.
                ResidenceService.Residence residence = plugin.getResidenceService().getByName(args[1]);
                if (residence == null) {
                    player.sendMessage(plugin.color("&cResidence not found."));
                    return true;
                }
                // The player lands at the residence's centre, with no staff check and no check of
                // its PvP flag.
                player.teleport(residence.getCenter());
                player.sendMessage(plugin.color("&aTeleported to residence &e" + residence.getName() + "&a."));
            }
            case "pvp" -> {
                if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
                    player.sendMessage(plugin.color("&cOnly the owner and configured admins can change residence flags."));
                    return true;
                }
                if (args.length < 3) {
                    player.sendMessage(plugin.color("&cUsage: /residence pvp <name> <on|off>"));
                    return true;
                }
                ResidenceService.Residence residence = plugin.getResidenceService().getByName(args[1]);
                if (residence == null) {
                    player.sendMessage(plugin.color("&cResidence not found."));
                    return true;
                }
                // Only "on", in any case, enables PvP; "off", "no" or even "yes" all disable it.
                residence.setPvp(args[2].equalsIgnoreCase("on"));
                // The save follows the setter so the updated flag is written back through the
                // service, not just changed on this object.
                plugin.getResidenceService().saveResidence(residence);
                player.sendMessage(plugin.color("&aResidence PVP updated."));
            }
            // Unlike /crate, an unknown subcommand gives an error here; the help line only appears
            // when no argument is given.
            default -> player.sendMessage(plugin.color("&cUnknown residence subcommand."));
        }
        return true;
    }
}
