/*
 * Tests the player and staff chest menus through the console-driven server. Each listed slot runs
 * its own action, and the staff menu picks an online player and acts on them. Every click in a
 * menu is reported as cancelled, so no item moves.
 */
package dev.codex.lunasmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {

    @Test
    void smpMenuRunsEachSlotsAction(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner", "join steve");
        assertEquals("[steve] opened \"LunaSMP Menu\"\n  10: RED_BED x1 \"Home\"\n  11: NETHER_STAR x1 \"Spawn\"\n"
                + "  13: BOOK x1 \"Homes\"\n  15: COMPASS x1 \"Lobby\"\n  16: CHEST x1 \"Crates\"\n", console.type("steve /smpmenu"));
        // Each action's own message prints before the click is cancelled; nothing is set yet, so
        // the home and lobby buttons fail.
        assertEquals("[steve] LunaSMP | Home not found.\ncancelled\n", console.type("steve click 10"));
        assertEquals("[steve] LunaSMP | That warp has not been set.\ncancelled\n", console.type("steve click 15"));
        console.type("exampleowner move 4 64 4", "exampleowner /setspawn", "steve /sethome");
        assertEquals("[steve] teleported to world 4 64 4\n[steve] LunaSMP | Teleported to spawn.\ncancelled\n", console.type("steve click 11"));
        assertEquals("[steve] LunaSMP | Homes: home\ncancelled\n", console.type("steve click 13"));
        assertTrue(console.type("steve click 16").startsWith("[steve] opened \"Crates\"\n"));
    }

    @Test
    void adminMenuManagesAPickedPlayer(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner", "join steve");
        assertEquals("[steve] LunaSMP | Only the owner and configured admins can use this menu.\n", console.type("steve /adminmenu"));
        assertEquals("[exampleowner] opened \"Select Player\"\n  0: PLAYER_HEAD x1 \"exampleowner\" Click to manage this player.\n"
                + "  1: PLAYER_HEAD x1 \"steve\" Click to manage this player.\n", console.type("exampleowner /adminmenu"));
        // Player heads are laid out in join order from slot 0, so slot 1 is the second player.
        assertTrue(console.type("exampleowner click 1").startsWith("[exampleowner] opened \"Manage steve\"\n"));
        // With an empty hand, the give button refuses.
        assertEquals("[exampleowner] LunaSMP | Hold an item first.\ncancelled\n", console.type("exampleowner click 10"));
        // Slot 10 copies the held stack into the picked player's inventory while the staff member
        // keeps it, and slot 13 brings health and food back to 20 after the hurt.
        console.type("exampleowner hold OBSIDIAN 5", "exampleowner click 10", "steve hurt 4 2", "exampleowner click 13",
                "steve move 8 64 8");
        assertEquals("[steve] health 20, food 20, at world 8 64 8\n  0: OBSIDIAN x5\n", console.type("steve inv"));
        assertEquals("[exampleowner] teleported to world 8 64 8\ncancelled\n", console.type("exampleowner click 15"));
        assertTrue(console.type("exampleowner click 11").startsWith("[exampleowner] opened \"Quick Items -> steve\"\n"));
        // Slot 13 of the quick item menu is skipped; each of the other six adds one stack, listed
        // in click order.
        for (int slot : new int[]{10, 11, 12, 14, 15, 16}) {
            console.type("exampleowner click " + slot);
        }
        assertEquals("[steve] health 20, food 20, at world 8 64 8\n  0: OBSIDIAN x5\n  1: DIAMOND x16\n  2: GOLDEN_APPLE x16\n"
                + "  3: NETHERITE_INGOT x4\n  4: OBSIDIAN x32\n  5: EXPERIENCE_BOTTLE x32\n  6: COOKED_BEEF x64\n", console.type("steve inv"));
        // What steve's full inventory cannot take drops at his feet.
        for (int i = 0; i < 29; i++) {
            // Seven stacks plus 29 more beef fill all 36 slots, so the next beef stack drops at
            // the player's feet.
            console.type("exampleowner click 16");
        }
        assertTrue(console.type("exampleowner click 16").startsWith("dropped COOKED_BEEF x64 at world 8 64 8\n"));
        // Slot 16 of the manage menu empties the picked player's inventory but not the staff
        // member's.
        console.type("exampleowner /adminmenu", "exampleowner click 1", "exampleowner click 16");
        assertEquals("[steve] health 20, food 20, at world 8 64 8\n", console.type("steve inv"));
        assertEquals("[exampleowner] health 20, food 20, at world 8 64 8\n  0: OBSIDIAN x5\n", console.type("exampleowner inv"));
    }

    @Test
    void clicksInMenusAreCancelledSoNoItemLeaves(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join steve", "steve /smpmenu");
        // A click on an empty slot is cancelled too.
        assertEquals("cancelled\n", console.type("steve click 0"));
        console.type("steve click 13");
        assertEquals("[steve] health 20, food 20, at world 0 64 0\n", console.type("steve inv"));
    }
}
