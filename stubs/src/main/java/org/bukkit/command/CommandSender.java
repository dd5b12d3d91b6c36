// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
