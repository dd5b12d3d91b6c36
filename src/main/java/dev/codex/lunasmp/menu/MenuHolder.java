package dev.codex.lunasmp.menu;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Owns one chest menu and the action of each clickable slot. Being the inventory's holder is how
 * MenuListener tells the plugin's menus from every other inventory.
 */
public final class MenuHolder implements InventoryHolder {
    private final Inventory inventory;
    private final Map<Integer, Consumer<InventoryClickEvent>> actions = new HashMap<>();

    public MenuHolder(int size, String title) {
        this.inventory = Bukkit.createInventory(this, size, title);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public void setAction(int slot, Consumer<InventoryClickEvent> action) {
        actions.put(slot, action);
    }

    /** Null for a slot without an action. */
    public Consumer<InventoryClickEvent> getAction(int slot) {
        return actions.get(slot);
    }
}
