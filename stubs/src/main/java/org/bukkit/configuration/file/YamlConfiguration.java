// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A configuration read from and written to a YAML file. Item stacks are maps marked with "==". */
public class YamlConfiguration extends ConfigurationSection {

    /** An absent file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                if (new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8)) instanceof Map<?, ?> map) {
                    read(config, map);
                }
            } catch (IOException exception) {
                // Bukkit logs a read failure and still returns an empty configuration; this stub
                // throws it unchecked instead.
                throw new UncheckedIOException(exception);
            }
        }
        return config;
    }

    /** Writes every value, making the folders the file needs. */
    public void save(File file) throws IOException {
        File folder = file.getAbsoluteFile().getParentFile();
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(write(this)), StandardCharsets.UTF_8);
    }

    private static void read(ConfigurationSection section, Map<?, ?> map) {
        map.forEach((key, value) -> {
            String name = String.valueOf(key);
            if (value instanceof Map<?, ?> child && child.containsKey("==")) {
                // Any map with a "==" key becomes an item stack here, whatever class that key
                // names, where Bukkit builds the class it names.
                section.set(name, ItemStack.deserialize(child));
            } else if (value instanceof Map<?, ?> child) {
                read(section.createSection(name), child);
            } else {
                section.set(name, value);
            }
        });
    }

    private static Map<String, Object> write(ConfigurationSection section) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key);
            if (value instanceof ConfigurationSection child) {
                value = write(child);
            } else if (value instanceof ItemStack item) {
                value = item.serialize();
            }
            map.put(key, value);
        }
        return map;
    }
}
