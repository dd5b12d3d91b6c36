// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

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

    /** Each stack goes to the first empty slot; those with none are given back by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int index = 0; index < items.length; index++) {
            int slot = Arrays.asList(contents).indexOf(null);
            if (slot < 0) {
                left.put(index, items[index]);
            } else {
                contents[slot] = items[index];
            }
        }
        return left;
    }

    public void clear() {
        Arrays.fill(contents, null);
    }
}
