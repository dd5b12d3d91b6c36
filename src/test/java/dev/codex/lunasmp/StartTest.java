/*
 * Tests start-up. A default config is written when none exists, an existing one is kept and its
 * prefix and staff lists are read, and each listed command refuses the console.
 */
package dev.codex.lunasmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    /**
     * Commands checked against the console, each expected to refuse a non-player.
     */
    private static final String[] COMMANDS = {"spawn", "setspawn", "lobby", "setlobby", "sethome", "home", "delhome", "homes",
            "tpa", "tpaccept", "tpdeny", "residence", "crate", "adminmenu", "smpmenu"};

    @Test
    void enablesWritesConfigAndEveryCommandAnswersTheConsole(@TempDir Path root) throws Exception {
        ServerConsole console = new ServerConsole(root);
        // The constructor has already enabled the plugin, so the default config exists before any
        // command is typed.
        assertTrue(Files.readString(root.resolve("plugins/LunaSMP/config.yml")).contains("owner: exampleowner"));
        for (String command : COMMANDS) {
            assertEquals("[console] Players only.\n", console.type("console /" + command), command);
        }
        // A restart prints the enable message again, showing the plugin starts anew.
        assertTrue(console.type("restart").contains("[LunaSMP] LunaSMP enabled."));
    }

    @Test
    void keepsAnExistingConfigAndReadsItsSettings(@TempDir Path root) throws Exception {
        Path config = Files.createDirectories(root.resolve("plugins/LunaSMP")).resolve("config.yml");
        Files.writeString(config, "messages:\n  prefix: '&bSMP> '\nstaff:\n  owner: Boss\n  admins: [a1, a2, a3, a4]\n");
        ServerConsole console = new ServerConsole(root);
        assertTrue(Files.readString(config).contains("owner: Boss"));
        // Staff names match in any case, so the boss account counts as the owner Boss.
        console.type("join boss", "join a3", "join a4");
        assertEquals("[boss] SMP> Spawn updated.\n", console.type("boss /setspawn"));
        assertEquals("[a3] SMP> Lobby updated.\n", console.type("a3 /setlobby"));
        // Only the first three admins count.
        assertEquals("[a4] SMP> Only the owner and configured admins can set spawn.\n", console.type("a4 /setspawn"));
        // Staff names stay with the account that first used them, so another account that takes the name is refused.
        console.type("restart", "join boss 00000000-0000-0000-0000-000000000001");
        // After the restart, the same name joins with a different account id and is refused.
        assertEquals("[boss] SMP> Only the owner and configured admins can set spawn.\n", console.type("boss /setspawn"));
    }
}
