// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.entity;

/** Anything that can hit or be hit; LunaSMP only tells players from the rest. */
public interface Entity {
}
