/*
 * Tests spawn, lobby and home commands through the console-driven server. Only staff set the two
 * warps and anyone may use them. Each player keeps up to three named homes, and all of it survives
 * a restart.
 */
package dev.codex.lunasmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WarpAndHomeTest {

    @Test
    void staffSetsSpawnAndLobbyThatSurviveARestart(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner", "join steve");
        // Before anything is set, both warps answer with a not-set message instead of teleporting.
        assertEquals("[steve] LunaSMP | Spawn is not set.\n", console.type("steve /spawn"));
        assertEquals("[steve] LunaSMP | Lobby is not set.\n", console.type("steve /lobby"));
        assertEquals("[steve] LunaSMP | Only the owner and configured admins can set spawn.\n", console.type("steve /setspawn"));
        assertEquals("[steve] LunaSMP | Only the owner and configured admins can set lobby.\n", console.type("steve /setlobby"));
        console.type("exampleowner move 10 70 -5", "exampleowner /setspawn", "exampleowner move 1 2 3", "exampleowner /setlobby", "restart");
        assertTrue(console.type("steve /spawn").startsWith("[steve] teleported to world 10 70 -5\n"));
        assertTrue(console.type("steve /lobby").startsWith("[steve] teleported to world 1 2 3\n"));
    }

    @Test
    void homesBySetHomeDelHomeWithinTheLimitSurviveARestart(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join steve", "steve move 5 64 5");
        assertEquals("[steve] LunaSMP | Home base set.\n", console.type("steve /sethome base"));
        // A bare sethome makes a home called home, and Farm is stored as farm, bringing the count
        // to three.
        console.type("steve move 7 64 7", "steve /sethome", "steve /sethome Farm");
        // A fourth new name is over the limit of three and is refused.
        assertEquals("[steve] LunaSMP | You reached the max number of homes: 3\n", console.type("steve /sethome fourth"));
        // Setting an existing name again moves it and is not held to the limit.
        assertEquals("[steve] LunaSMP | Home farm set.\n", console.type("steve /sethome farm"));
        console.type("restart");
        // Homes are listed in the order they were first set.
        assertEquals("[steve] LunaSMP | Homes: base, home, farm\n", console.type("steve /homes"));
        assertTrue(console.type("steve /home BASE").startsWith("[steve] teleported to world 5 64 5\n"));
        // A bare home command goes to the home named home.
        assertTrue(console.type("steve /home").startsWith("[steve] teleported to world 7 64 7\n"));
        assertEquals("[steve] LunaSMP | Deleted home base.\n", console.type("steve /delhome base"));
        assertEquals("[steve] LunaSMP | Home not found.\n", console.type("steve /home base"));
        assertEquals("[steve] LunaSMP | Home not found.\n", console.type("steve /delhome base"));
        // A bare delhome removes the home named home, leaving none once farm goes too.
        console.type("steve /delhome", "steve /delhome farm");
        assertEquals("[steve] LunaSMP | You have no homes set.\n", console.type("steve /homes"));
    }
}
