// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.block;

import org.bukkit.Location;

public final class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
