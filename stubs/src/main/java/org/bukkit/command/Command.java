// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.command;

/** What an executor is handed for the command it runs. */
public abstract class Command {
}
