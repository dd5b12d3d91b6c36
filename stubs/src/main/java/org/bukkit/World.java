// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public final class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Printed by the server; nothing picks the stack up again. */
    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.server.print("dropped " + Server.describe(item) + " at " + Server.describe(location));
    }
}
