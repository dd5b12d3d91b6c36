package dev.codex.lunasmp.listener;

import dev.codex.lunasmp.menu.MenuHolder;

import java.util.function.Consumer;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public final class MenuListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        // Inventories that are not the plugin's menus are left alone.
        if (!(event.getInventory().getHolder() instanceof MenuHolder holder)) {
            return;
        }
        // Every click in a menu is cancelled, including on empty slots, so no item can be taken
        // out or put in.
        event.setCancelled(true);
        Consumer<InventoryClickEvent> action = holder.getAction(event.getRawSlot());
        if (action != null) {
            action.accept(event);
        }
    }
}
