// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

/** A plug-in's main class: its folder, config.yml, the commands of its plugin.yml and its log. */
public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private URLClassLoader loader;
    private Server server;
    private File dataFolder;
    private Logger logger;
    private YamlConfiguration config;

    /**
     * Reads plugin.yml from the jar (or classes folder) and makes its main class in a class
     * loader of its own, with the plug-in's folder under the server's plugins folder.
     */
    public static JavaPlugin load(File jar, Server server) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        URL descriptionFile = loader.findResource("plugin.yml");
        if (descriptionFile == null) {
            throw new IllegalArgumentException(jar + " holds no plugin.yml");
        }
        Map<?, ?> description;
        try (InputStream in = descriptionFile.openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main")), true, loader)
                .getDeclaredConstructor().newInstance();
        String name = String.valueOf(description.get("name"));
        plugin.loader = loader;
        plugin.server = server;
        plugin.dataFolder = new File(server.getPluginsFolder(), name);
        if (description.get("commands") instanceof Map<?, ?> commands) {
            commands.keySet().forEach(command -> plugin.commands.put(String.valueOf(command).toLowerCase(), new PluginCommand()));
        }
        plugin.logger = Logger.getAnonymousLogger();
        plugin.logger.setUseParentHandlers(false);
        plugin.logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                server.print("[" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return plugin;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    /** Null for a name that plugin.yml does not declare. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Copies the jar's config.yml into the plug-in's folder, only when none is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        URL bundled = loader.findResource("config.yml");
        if (file.exists() || bundled == null) {
            return;
        }
        try (InputStream in = bundled.openStream()) {
            Files.createDirectories(dataFolder.toPath());
            Files.copy(in, file.toPath());
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public YamlConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }
}
