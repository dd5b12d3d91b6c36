// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/** A click on a slot of the inventory a player has open; raw slots count from its first slot. */
public class InventoryClickEvent extends Event {
    private final Inventory inventory;
    private final int rawSlot;

    public InventoryClickEvent(Inventory inventory, int rawSlot) {
        this.inventory = inventory;
        this.rawSlot = rawSlot;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public int getRawSlot() {
        return rawSlot;
    }
}
