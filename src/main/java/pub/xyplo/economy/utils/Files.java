/*
 * Gives static access to the plugin's main config and to a separate players YAML file in the
 * plugin data folder, both held in shared static fields. reloadPlayers loads that file and, when
 * it is missing or empty, falls back to defaults bundled in the jar. savePlayers writes it back
 * and does nothing until a load has set both fields.
 */
package pub.xyplo.economy.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import pub.xyplo.economy.Core;

public class Files {

    public static FileConfiguration getConfig() {
        return Core.plugin.getConfig();
    }

    public static void saveConfig() {
        Core.plugin.saveConfig();
    }

    public static void reloadConfig() {
        Core.plugin.reloadConfig();
    }

    public static void saveAll() {
        saveConfig();
        savePlayers();
    }

    public static void reloadAll() {
        reloadConfig();
        reloadPlayers();
    }

    /**
     * Both stay null until reloadPlayers or getPlayers first runs.
     */
    public static YamlConfiguration players = null;
    public static File playersFile = null;

    public static void reloadPlayers() {
        if (playersFile == null) {
            playersFile = new File(Bukkit.getPluginManager().getPlugin("XyploEconomy").getDataFolder(), "Players.yml");
        }
        players = YamlConfiguration.loadConfiguration(playersFile);

        // Look for defaults in the jar
        InputStream defConfigStream = Bukkit.getPluginManager().getPlugin("XyploEconomy").getResource("Players.yml");
        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            // Jar defaults only back lookups when no saved data exists; they are not written into
            // the file here.
            if (!playersFile.exists() || playersFile.length() == 0) {
                players.setDefaults(defConfig);
            }
        }
    }

    public static FileConfiguration getPlayers() {
        if (players == null) {
            reloadPlayers();
        }
        return players;
    }

    public static void savePlayers() {
        if (players == null || playersFile == null) {
            return;
        }
        try {
            getPlayers().save(playersFile);
        } catch (IOException ex) {
            // A failed write is logged and swallowed, so callers keep running with unsaved
            // in-memory data.
            Bukkit.getLogger().log(Level.SEVERE, "Could not save config " + playersFile, ex);
        }
    }
}
