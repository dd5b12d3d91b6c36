/*
 * Enforces residence protection through three event handlers, each of which looks up the residence
 * at the affected location. Breaking or placing a block inside a residence is cancelled for anyone
 * who is neither its owner nor cleared for staff tools. Player-on-player damage is cancelled where
 * the victim's residence has PvP off. Locations with no residence are left alone.
 */
package dev.codex.lunasmp.listener;

import dev.codex.lunasmp.LunaSmpPlugin;
import dev.codex.lunasmp.service.ResidenceService;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public final class ProtectionListener implements Listener {

    private final LunaSmpPlugin plugin;

    public ProtectionListener(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        ResidenceService.Residence residence = plugin.getResidenceService().getByLocation(event.getBlock().getLocation());
        if (residence == null) {
            return;
        }

        // Either an owner match or staff access lets the break through; only when both fail is it
        // cancelled and the player told which residence blocked it.
        if (!event.getPlayer().getUniqueId().equals(residence.getOwner()) && !plugin.getStaffAccessService().canUseStaffTools(event.getPlayer())) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(plugin.color("&cThat block is inside protected residence &e" + residence.getName() + "&c."));
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        ResidenceService.Residence residence = plugin.getResidenceService().getByLocation(event.getBlock().getLocation());
        if (residence == null) {
            return;
        }

        if (!event.getPlayer().getUniqueId().equals(residence.getOwner()) && !plugin.getStaffAccessService().canUseStaffTools(event.getPlayer())) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(plugin.color("&cThat area is protected by residence &e" + residence.getName() + "&c."));
        }
    }

    @EventHandler
    public void onPvp(EntityDamageByEntityEvent event) {
        // Both sides must be players, so mob damage and hits whose damager is not a Player pass
        // through untouched.
        if (!(event.getEntity() instanceof Player target) || !(event.getDamager() instanceof Player)) {
            return;
        }

        // The victim's position decides, so an attacker standing outside a no-PvP residence still
        // cannot hurt someone inside it.
        ResidenceService.Residence residence = plugin.getResidenceService().getByLocation(target.getLocation());
        if (residence != null && !residence.isPvp()) {
            event.setCancelled(true);
        }
    }
}
