// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy: changes show only once handed back through setItemMeta. */
    public ItemMeta getItemMeta() {
        // This stub gives a fresh empty meta even for air, unlike Bukkit, which gives null for
        // air.
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        // This stub accepts any meta and always returns true, unlike Bukkit, which returns false
        // when the meta does not suit the item's type.
        return true;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException exception) {
            throw new AssertionError(exception);
        }
    }

    /** Type, amount, display name and lore, as written to YAML. */
    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("==", "ItemStack");
        map.put("type", type.name());
        map.put("amount", amount);
        if (meta != null && meta.hasDisplayName()) {
            map.put("name", meta.getDisplayName());
        }
        if (meta != null && meta.hasLore()) {
            map.put("lore", meta.getLore());
        }
        return map;
    }

    public static ItemStack deserialize(Map<?, ?> map) {
        ItemStack item = new ItemStack(Material.valueOf(String.valueOf(map.get("type"))),
                map.get("amount") instanceof Number number ? number.intValue() : 1);
        if (map.containsKey("name") || map.containsKey("lore")) {
            ItemMeta meta = new ItemMeta();
            if (map.get("name") != null) {
                meta.setDisplayName(String.valueOf(map.get("name")));
            }
            if (map.get("lore") instanceof List<?> lore) {
                meta.setLore(lore.stream().map(String::valueOf).toList());
            }
            item.setItemMeta(meta);
        }
        return item;
    }
}
