/*
 * Tests residences through the console-driven server. Staff get a wand whose left and right clicks
 * mark the two corners, and they create, list, teleport to, toggle pvp on and delete a named box.
 * The box then guards blocks and players inside it. The residence and its pvp flag are checked
 * across a restart and in residences.yml.
 */
package dev.codex.lunasmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResidenceTest {
    /**
     * The one refusal message covers a taken name and an incomplete selection alike.
     */
    private static final String REFUSED = "[exampleowner] LunaSMP | Could not create residence. Check the name and selection.\n";

    @Test
    void staffSelectsWithTheWandAndManagesAResidence(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner", "join steve");
        assertEquals("[steve] LunaSMP | Only the owner and configured admins can use residence setup.\n", console.type("steve /residence wand"));
        assertTrue(console.type("exampleowner /residence wand", "exampleowner inv").contains("  0: GOLDEN_AXE x1 \"Residence Wand\"\n"));
        // One wand plus 35 more fill all 36 slots, so the next wand drops.
        for (int i = 0; i < 35; i++) {
            console.type("exampleowner /residence wand");
        }
        assertTrue(console.type("exampleowner /residence wand").startsWith("dropped GOLDEN_AXE x1 \"Residence Wand\" at world 0 64 0\n"));
        // Wand clicks are cancelled, so marking a corner does not break or use the block.
        assertEquals("[exampleowner] LunaSMP | Residence position 1 set.\ncancelled\n", console.type("exampleowner left 10 70 10"));
        assertEquals("[exampleowner] LunaSMP | Residence position 2 set.\ncancelled\n", console.type("exampleowner right 0 60 0"));
        assertEquals("[exampleowner] LunaSMP | Residence created.\n", console.type("exampleowner /residence create base"));
        // Names are compared in lower case, so BASE clashes with base.
        assertEquals(REFUSED, console.type("exampleowner /residence create BASE"));
        assertEquals("[exampleowner] LunaSMP | Residences: base\n", console.type("exampleowner /residence list"));
        // Corners 10 70 10 and 0 60 0 span 11 blocks each way, so the centre is 5.5 65.5 5.5; a
        // non-staff player may teleport there too.
        assertTrue(console.type("steve /residence tp Base").startsWith("[steve] teleported to world 5.5 65.5 5.5\n"));
        console.type("exampleowner /residence pvp base on", "restart");
        assertEquals("[exampleowner] LunaSMP | Residences: base\n", console.type("exampleowner /residence list"));
        assertTrue(Files.readString(root.resolve("plugins/LunaSMP/residences.yml")).contains("pvp: true"));
        assertEquals("[exampleowner] LunaSMP | Residence deleted.\n", console.type("exampleowner /residence delete base"));
        assertEquals("[exampleowner] LunaSMP | Residence not found.\n", console.type("exampleowner /residence delete base"));
    }

    @Test
    void createNeedsBothCornersMarkedWithTheWand(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner");
        assertEquals(REFUSED, console.type("exampleowner /residence create base"));
        // Without the wand in hand a click marks nothing.
        assertEquals("allowed\n", console.type("exampleowner left 0 0 0"));
        // Holding a plain golden axe counts as the wand, so this left click marks one corner;
        // allowed means the event went through untouched.
        console.type("exampleowner hold GOLDEN_AXE", "exampleowner left 0 0 0");
        assertEquals(REFUSED, console.type("exampleowner /residence create base"));
    }

    @Test
    void protectsBlocksAndPlayersInsideItsBoxOnly(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner", "join steve", "join alex", "exampleowner hold GOLDEN_AXE",
                "exampleowner left 0 60 0", "exampleowner right 10 70 10", "exampleowner /residence create base");
        // Both corner blocks are inside because the bounds are inclusive; one block past an edge
        // is free.
        assertEquals("[steve] LunaSMP | That block is inside protected residence base.\ncancelled\n", console.type("steve break 10 70 10"));
        assertEquals("[steve] LunaSMP | That area is protected by residence base.\ncancelled\n", console.type("steve place 0 60 0"));
        assertEquals("allowed\n", console.type("steve break 11 70 10"));
        assertEquals("allowed\n", console.type("steve place 0 59 0"));
        // The residence's owner may build inside it.
        assertEquals("allowed\n", console.type("exampleowner break 5 65 5"));
        console.type("alex move 3 64 3");
        // With pvp off, a hit on a player standing in the box is cancelled; once the target walks
        // out, the box no longer applies.
        assertEquals("cancelled\n", console.type("steve hit alex"));
        console.type("exampleowner /residence pvp base on");
        assertEquals("allowed\n", console.type("steve hit alex"));
        console.type("exampleowner /residence pvp base off", "alex move 30 64 3");
        assertEquals("allowed\n", console.type("steve hit alex"));
    }
}
