// Stand-in for the Bukkit server: the static door to the one running Server.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    /**
     * Case-sensitive here; Bukkit ignores case.
     */
    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }
}
