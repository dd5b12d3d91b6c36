// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
