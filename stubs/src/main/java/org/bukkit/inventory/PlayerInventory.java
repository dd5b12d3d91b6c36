// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;

/** A player's 36 slots; slot 0 is the main hand. */
public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(null, 36, "Inventory");
    }

    /** Air, never null, when the hand is empty. */
    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(0);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
