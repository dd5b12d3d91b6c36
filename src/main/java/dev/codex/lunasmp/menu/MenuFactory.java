/*
 * Builds the plugin's chest-style menus, each one a fresh MenuHolder whose slots are paired with
 * click actions through setAction. The main menu leads to commands, warps and the crate menu. The
 * staff path runs from a name-sorted online-player picker to a per-target action menu and on to a
 * quick-items menu. Each action captures the viewer and, in staff menus, the chosen target, so it
 * acts on the players the menu was opened for. Warp teleports and item names go through the two
 * private helpers at the end.
 */
package dev.codex.lunasmp.menu;

import dev.codex.lunasmp.LunaSmpPlugin;
import dev.codex.lunasmp.service.CrateService;
import dev.codex.lunasmp.util.ItemBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public final class MenuFactory {

    private final LunaSmpPlugin plugin;
    private final CrateService crateService;

    public MenuFactory(LunaSmpPlugin plugin, CrateService crateService) {
        this.plugin = plugin;
        this.crateService = crateService;
    }

    public void openSmpMenu(Player player) {
        // 27 slots make a three-row chest, and the buttons sit in the middle row.
        MenuHolder holder = new MenuHolder(27, "LunaSMP Menu");

        holder.getInventory().setItem(10, new ItemBuilder(Material.RED_BED).name("&dHome").build());
        // Home and homes run as the player's own commands, so that command's usual permission
        // checks and messages apply.
        holder.setAction(10, click -> player.performCommand("home"));

        holder.getInventory().setItem(11, new ItemBuilder(Material.NETHER_STAR).name("&aSpawn").build());
        holder.setAction(11, click -> teleport(player, "spawn"));

        holder.getInventory().setItem(13, new ItemBuilder(Material.BOOK).name("&eHomes").build());
        holder.setAction(13, click -> player.performCommand("homes"));

        holder.getInventory().setItem(15, new ItemBuilder(Material.COMPASS).name("&bLobby").build());
        holder.setAction(15, click -> teleport(player, "lobby"));

        holder.getInventory().setItem(16, new ItemBuilder(Material.CHEST).name("&6Crates").build());
        holder.setAction(16, click -> openCratesMenu(player));

        player.openInventory(holder.getInventory());
    }

    public void openCratesMenu(Player player) {
        MenuHolder holder = new MenuHolder(54, "Crates");
        // Crates start at slot 10, the second column of the second row, which keeps a one-slot
        // border.
        int slot = 10;
        for (CrateService.Crate crate : crateService.getCrates()) {
            List<String> lore = new ArrayList<>();
            lore.add("&7Keys: &e" + crateService.getKeys(player, crate.getName()));
            lore.add("&7Rewards: &e" + crate.getRewards().size());
            lore.add("&aClick to open one key.");
            holder.getInventory().setItem(slot, new ItemBuilder(Material.CHEST).name("&6" + crate.getName()).lore(lore).build());
            holder.setAction(slot, click -> {
                ItemStack won = crateService.open(player, crate.getName());
                if (won == null) {
                    player.sendMessage(plugin.color("&cYou cannot open that crate right now."));
                    return;
                }
                player.sendMessage(plugin.color("&aYou opened &e" + crate.getName() + " &aand received &f" + prettyName(won) + "&a."));
                // Reopening rebuilds the menu so each crate's key count reflects the key just
                // spent.
                openCratesMenu(player);
            });
            slot++;
            // Column 8 is the right border: after slot 16, 17 % 9 == 8, so slot jumps to 19, the
            // second column of the next row. Each row therefore holds seven crates.
            if (slot % 9 == 8) {
                slot += 2;
            }
        }
        player.openInventory(holder.getInventory());
    }

    public void openStaffPlayerPicker(Player moderator) {
        MenuHolder holder = new MenuHolder(54, "Select Player");
        // Heads fill slots from 0 in name order, one per online player.
        int slot = 0;
        for (Player target : Bukkit.getOnlinePlayers().stream().sorted(Comparator.comparing(Player::getName)).toList()) {
            holder.getInventory().setItem(slot, new ItemBuilder(Material.PLAYER_HEAD)
                    .name("&e" + target.getName())
                    .lore(List.of("&7Click to manage this player."))
                    .build());
            holder.setAction(slot, click -> openStaffActions(moderator, target));
            slot++;
        }
        moderator.openInventory(holder.getInventory());
    }

    public void openStaffActions(Player moderator, Player target) {
        MenuHolder holder = new MenuHolder(27, "Manage " + target.getName());

        holder.getInventory().setItem(10, new ItemBuilder(Material.DIAMOND).name("&bGive held item").build());
        holder.setAction(10, click -> {
            ItemStack held = moderator.getInventory().getItemInMainHand();
            if (held.getType().isAir()) {
                moderator.sendMessage(plugin.color("&cHold an item first."));
                return;
            }
            // The held stack is cloned so the moderator keeps theirs. addItem returns what did not
            // fit, and each leftover stack is dropped at the target's feet rather than lost.
            target.getInventory().addItem(held.clone()).values().forEach(left -> target.getWorld().dropItemNaturally(target.getLocation(), left));
            moderator.sendMessage(plugin.color("&aSent &f" + prettyName(held) + " &ato &e" + target.getName() + "&a."));
            target.sendMessage(plugin.color("&aA staff member gave you &f" + prettyName(held) + "&a."));
        });

        holder.getInventory().setItem(11, new ItemBuilder(Material.CHEST).name("&6Quick items").build());
        holder.setAction(11, click -> openQuickItems(moderator, target));

        holder.getInventory().setItem(13, new ItemBuilder(Material.GOLDEN_APPLE).name("&aHeal + Feed").build());
        holder.setAction(13, click -> {
            target.setHealth(target.getMaxHealth());
            // 20 is a full hunger bar.
            target.setFoodLevel(20);
            moderator.sendMessage(plugin.color("&aHealed &e" + target.getName() + "&a."));
        });

        holder.getInventory().setItem(15, new ItemBuilder(Material.ENDER_PEARL).name("&dTeleport to player").build());
        holder.setAction(15, click -> moderator.teleport(target.getLocation()));

        holder.getInventory().setItem(16, new ItemBuilder(Material.BARRIER).name("&cClear inventory").build());
        holder.setAction(16, click -> {
            // This takes effect on the first click, with no confirmation step.
            target.getInventory().clear();
            moderator.sendMessage(plugin.color("&cCleared &e" + target.getName() + "&c's inventory."));
        });

        moderator.openInventory(holder.getInventory());
    }

    public void openQuickItems(Player moderator, Player target) {
        MenuHolder holder = new MenuHolder(27, "Quick Items -> " + target.getName());

        addQuickItem(holder, 10, target, moderator, new ItemStack(Material.DIAMOND, 16), "&b16 Diamonds");
        addQuickItem(holder, 11, target, moderator, new ItemStack(Material.GOLDEN_APPLE, 16), "&616 Golden Apples");
        addQuickItem(holder, 12, target, moderator, new ItemStack(Material.NETHERITE_INGOT, 4), "&84 Netherite Ingots");
        addQuickItem(holder, 14, target, moderator, new ItemStack(Material.OBSIDIAN, 32), "&532 Obsidian");
        addQuickItem(holder, 15, target, moderator, new ItemStack(Material.EXPERIENCE_BOTTLE, 32), "&a32 XP Bottles");
        addQuickItem(holder, 16, target, moderator, new ItemStack(Material.COOKED_BEEF, 64), "&c64 Steak");

        moderator.openInventory(holder.getInventory());
    }

    private void addQuickItem(MenuHolder holder, int slot, Player target, Player moderator, ItemStack item, String name) {
        // The icon is rebuilt from the template's type and amount, so the button shows the stack
        // size being handed out.
        holder.getInventory().setItem(slot, new ItemBuilder(item.getType()).amount(item.getAmount()).name(name).build());
        holder.setAction(slot, click -> {
            // The template stack is cloned on each click, so repeated clicks hand out fresh copies
            // and the template itself never changes. Overflow is dropped at the target, as with
            // the held-item gift.
            target.getInventory().addItem(item.clone()).values().forEach(left -> target.getWorld().dropItemNaturally(target.getLocation(), left));
            moderator.sendMessage(plugin.color("&aGave &f" + item.getAmount() + "x " + prettyName(item) + " &ato &e" + target.getName() + "&a."));
        });
    }

    private void teleport(Player player, String warp) {
        // A null location means the named warp was never set, and the player gets a message
        // instead of a teleport.
        Location location = plugin.getWarpService().getWarp(warp);
        if (location == null) {
            player.sendMessage(plugin.color("&cThat warp has not been set."));
            return;
        }
        player.teleport(location);
        player.sendMessage(plugin.color("&aTeleported to &e" + warp + "&a."));
    }

    private String prettyName(ItemStack item) {
        // A custom display name wins; otherwise the material name is lowercased and underscores
        // become spaces, so NETHERITE_INGOT reads netherite ingot.
        if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
            return item.getItemMeta().getDisplayName();
        }
        return item.getType().name().toLowerCase().replace('_', ' ');
    }
}
