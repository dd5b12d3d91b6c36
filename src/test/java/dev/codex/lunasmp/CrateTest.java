/*
 * Tests crate commands end to end through a console-driven server. Only staff create crates and
 * add the held item as a weighted reward, keys are given per player, and opening spends a key and
 * hands out a reward. Crates and keys survive a restart. The tests also check reward weights,
 * rewards dropping when the inventory is full, and the crate menu's key count.
 */
package dev.codex.lunasmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CrateTest {

    @Test
    void staffMakesACrateThatPlayersOpenWithKeys(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner", "join steve");
        // The second player to join is not staff, so creation is refused before any crate exists.
        assertEquals("[steve] LunaSMP | Only the owner and configured admins can create crates.\n", console.type("steve /crate create vote"));
        assertEquals("[exampleowner] LunaSMP | Crate created.\n", console.type("exampleowner /crate create vote"));
        // Nothing is held yet, so the reward is refused; the wand command then puts a golden axe
        // in hand to serve as the reward.
        assertEquals("[exampleowner] LunaSMP | Hold the reward item in your hand.\n", console.type("exampleowner /crate addreward vote 5"));
        console.type("exampleowner /residence wand");
        assertEquals("[exampleowner] LunaSMP | Reward added to crate.\n", console.type("exampleowner /crate addreward vote 5"));
        assertEquals("[exampleowner] LunaSMP | Gave 2 keys for crate vote.\n", console.type("exampleowner /crate givekey steve vote 2"));
        console.type("restart");
        // Crate names match in any case, and the key given before the restart is still there.
        assertEquals("[steve] LunaSMP | Crate opened successfully.\n", console.type("steve /crate open VOTE"));
        assertTrue(console.type("steve inv").contains("  0: GOLDEN_AXE x1 \"Residence Wand\"\n"));
        console.type("steve /crate open vote");
        // Two keys were given, so the third open finds none.
        assertEquals("[steve] LunaSMP | No key or reward available.\n", console.type("steve /crate open vote"));
        assertEquals("[exampleowner] LunaSMP | Crate deleted.\n", console.type("exampleowner /crate delete vote"));
        console.type("restart");
        assertEquals("[exampleowner] LunaSMP | Crate not found.\n", console.type("exampleowner /crate delete vote"));
    }

    @Test
    void rewardsArePickedByWeightAndNeedOne(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner", "exampleowner /crate create vote", "exampleowner /crate givekey exampleowner vote 6");
        // Keys alone are not enough: a crate with no rewards cannot be opened.
        assertEquals("[exampleowner] LunaSMP | No key or reward available.\n", console.type("exampleowner /crate open vote"));
        // A weight of 0 means the diamond is never picked, so all five opens give obsidian of
        // weight 1; holding AIR then empties the hand.
        console.type("exampleowner hold DIAMOND", "exampleowner /crate addreward vote 0",
                "exampleowner hold OBSIDIAN 2", "exampleowner /crate addreward vote 1", "exampleowner hold AIR");
        for (int i = 0; i < 5; i++) {
            console.type("exampleowner /crate open vote");
        }
        String inventory = console.type("exampleowner inv");
        assertEquals(5, inventory.split("OBSIDIAN x2").length - 1, inventory);
        assertFalse(inventory.contains("DIAMOND"), inventory);
        // Once the inventory is full the reward drops at the player's feet.
        console.type("exampleowner /crate givekey exampleowner vote 31");
        // Six keys minus the five spent leave one, and 31 more make 32: thirty-one opens fill the
        // other 31 of the 36 slots, and the 32nd reward drops.
        for (int i = 0; i < 31; i++) {
            console.type("exampleowner /crate open vote");
        }
        assertEquals("dropped OBSIDIAN x2 at world 0 64 0\n[exampleowner] LunaSMP | Crate opened successfully.\n", console.type("exampleowner /crate open vote"));
    }

    @Test
    void menuOpensACrateWithAKeyAndShowsTheCountLeft(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        console.type("join exampleowner", "exampleowner /crate create vote", "exampleowner hold DIAMOND 3",
                "exampleowner /crate addreward vote 1", "exampleowner /crate givekey exampleowner vote 1");
        assertEquals("[exampleowner] opened \"Crates\"\n  10: CHEST x1 \"vote\" Keys: 1 | Rewards: 1 | Click to open one key.\n",
                console.type("exampleowner /crate"));
        // A menu click spends one key, reopens the menu with the new count, and is itself
        // cancelled.
        assertEquals("[exampleowner] LunaSMP | You opened vote and received diamond.\n"
                + "[exampleowner] opened \"Crates\"\n  10: CHEST x1 \"vote\" Keys: 0 | Rewards: 1 | Click to open one key.\ncancelled\n",
                console.type("exampleowner click 10"));
        assertEquals("[exampleowner] LunaSMP | You cannot open that crate right now.\ncancelled\n", console.type("exampleowner click 10"));
    }
}
