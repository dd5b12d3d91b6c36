/*
 * Tracks pending teleport requests in memory only, at most one per target player, so a newer
 * request to the same target replaces the older one.
 */
package dev.codex.lunasmp.service;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public final class TeleportRequestService {
    // Maps target player to the player who asked to teleport to them.
    private final Map<UUID, UUID> incomingRequests = new HashMap<>();

    public void createRequest(Player requester, Player target) {
        incomingRequests.put(target.getUniqueId(), requester.getUniqueId());
    }

    public UUID getRequester(Player target) {
        return incomingRequests.get(target.getUniqueId());
    }

    public void clearRequest(Player target) {
        incomingRequests.remove(target.getUniqueId());
    }
}
