// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit;

/** The materials LunaSMP names, and air for an empty slot. */
public enum Material {
    AIR, BARRIER, BOOK, CHEST, COMPASS, COOKED_BEEF, DIAMOND, ENDER_PEARL, EXPERIENCE_BOTTLE, GOLDEN_APPLE,
    GOLDEN_AXE, NETHERITE_INGOT, NETHER_STAR, OBSIDIAN, PLAYER_HEAD, RED_BED;

    public boolean isAir() {
        return this == AIR;
    }

    /** The material of that name in any case, or null when there is none. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase());
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }
}
