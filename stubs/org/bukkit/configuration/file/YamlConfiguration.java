// Stand-in for the Bukkit server: a FileConfiguration read from YAML; a missing file loads as empty.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        // Bukkit logs unreadable or malformed files; here they pass silently or throw.
        try (InputStream in = new FileInputStream(file)) {
            return loadConfiguration(in);
        } catch (IOException ex) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(InputStream in) {
        YamlConfiguration config = new YamlConfiguration();
        Map<String, Object> values = new Yaml().load(in);
        if (values != null) {
            config.root.putAll(values);
        }
        return config;
    }
}
