// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/** An online player. What it is told, where it goes and what it opens is printed by its server. */
public class Player implements Entity, CommandSender {
    private final Server server;
    private final String name;
    private final UUID id;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location;
    private Inventory openInventory;
    private double health = 20D;
    private int foodLevel = 20;

    public Player(Server server, String name, UUID id, Location location) {
        this.server = server;
        this.name = name;
        this.id = id;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    /** The account, which stays when the player's name changes. */
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public void sendMessage(String message) {
        server.print("[" + name + "] " + ChatColor.stripColor(message));
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        server.print("[" + name + "] teleported to " + Server.describe(location));
        return true;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** As if the player typed "/" and the command line. */
    public boolean performCommand(String commandLine) {
        return server.dispatchCommand(this, commandLine);
    }

    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
        server.print("[" + name + "] opened \"" + inventory.getTitle() + "\"");
        server.printContents(inventory);
    }

    public void closeInventory() {
        openInventory = null;
    }

    /** The menu the player has open, or null. */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public double getMaxHealth() {
        return 20D;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }
}
