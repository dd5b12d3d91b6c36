/*
 * Tests the teleport request cycle through the console-driven server. A request is sent and
 * accepted with a teleport, sent again with the name in another case and denied. It then checks
 * the answers when nothing is waiting or the command is misused.
 */
package dev.codex.lunasmp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeleportRequestTest {

    @Test
    void requestIsAcceptedOrDenied(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join steve", "join alex", "alex move 30 64 3");
        assertEquals("[steve] LunaSMP | Teleport request sent to alex.\n"
                + "[alex] LunaSMP | steve wants to teleport to you. Type /tpaccept or /tpdeny.\n", console.type("steve /tpa alex"));
        assertEquals("[steve] teleported to world 30 64 3\n[steve] LunaSMP | Teleport request accepted.\n"
                + "[alex] LunaSMP | Accepted teleport request from steve.\n", console.type("alex /tpaccept"));
        // The target name is matched ignoring case.
        console.type("steve /tpa ALEX");
        assertEquals("[alex] LunaSMP | Teleport request denied.\n[steve] LunaSMP | alex denied your teleport request.\n",
                console.type("alex /tpdeny"));
        // The deny cleared the request, so neither answer finds one.
        assertEquals("[alex] LunaSMP | No pending teleport request.\n", console.type("alex /tpaccept"));
        assertEquals("[alex] LunaSMP | No pending teleport request.\n", console.type("alex /tpdeny"));
        assertEquals("[steve] LunaSMP | Usage: /tpa <player>\n", console.type("steve /tpa"));
        // An unknown name is refused before any request is made.
        assertEquals("[steve] LunaSMP | Player not found.\n", console.type("steve /tpa nobody"));
    }
}
