package dev.codex.lunasmp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.bukkit.Server;

/** The stand-in server, enabling the built plug-in in its own folder, driven by console lines. */
final class ServerConsole {
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private final Server server;

    ServerConsole(Path root) throws Exception {
        server = new Server(new File("target/classes"), root.toFile(), new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /** Types the lines and gives back what the server printed for them. */
    String type(String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }
}
