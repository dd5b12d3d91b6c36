// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.inventory;

import java.util.Arrays;

/** Numbered slots, each empty (null) or holding a stack. */
public class Inventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] contents;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int slot) {
        return contents[slot];
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item == null || item.getType().isAir() ? null : item;
    }

    /** Each stack goes to the first empty slot; what finds none is dropped. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int slot = 0; slot < contents.length; slot++) {
                if (contents[slot] == null) {
                    contents[slot] = item;
                    break;
                }
            }
        }
    }

    public void clear() {
        Arrays.fill(contents, null);
    }
}
