/*
 * Lets staff mark the two corners of a residence selection by clicking blocks while holding the
 * configured wand item. A left click stores position 1 and a right click stores position 2, both
 * in the selection the residence service returns for that player.
 */
package dev.codex.lunasmp.listener;

import dev.codex.lunasmp.LunaSmpPlugin;
import dev.codex.lunasmp.service.ResidenceService;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public final class SelectionListener implements Listener {

    private final LunaSmpPlugin plugin;

    public SelectionListener(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSelect(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
            return;
        }
        if (event.getClickedBlock() == null) {
            return;
        }

        // The wand is read from config on every click and defaults to GOLDEN_AXE; a name
        // matchMaterial cannot resolve gives null, which turns selection off.
        Material wand = Material.matchMaterial(plugin.getConfig().getString("settings.residence-wand", "GOLDEN_AXE"));
        if (wand == null || event.getItem() == null || event.getItem().getType() != wand) {
            return;
        }

        ResidenceService.Selection selection = plugin.getResidenceService().getSelection(player);
        if (event.getAction() == Action.LEFT_CLICK_BLOCK) {
            selection.setFirst(event.getClickedBlock().getLocation());
            player.sendMessage(plugin.color("&aResidence position 1 set."));
            // Cancelling keeps the click from also breaking or using the block.
            event.setCancelled(true);
        } else if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            selection.setSecond(event.getClickedBlock().getLocation());
            player.sendMessage(plugin.color("&aResidence position 2 set."));
            event.setCancelled(true);
        }
    }
}
