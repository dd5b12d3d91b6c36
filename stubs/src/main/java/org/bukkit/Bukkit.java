// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Static access to the one running server. */
public final class Bukkit {
    static Server server;

    private Bukkit() {
    }

    /** Names match whatever their case, as on a real server. */
    public static Player getPlayerExact(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static Player getPlayer(UUID id) {
        return server.players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static Inventory createInventory(InventoryHolder holder, int size, String title) {
        return new Inventory(holder, size, title);
    }
}
