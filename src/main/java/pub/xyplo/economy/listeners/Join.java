/*
 * Creates an economy account with a zero balance for each joining player who has none yet, storing
 * it under accounts.<name> in the shared players YAML and saving it at once.
 */
package pub.xyplo.economy.listeners;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import pub.xyplo.economy.Core;
import pub.xyplo.economy.utils.Files;
import pub.xyplo.economy.utils.Messages;

public class Join implements Listener {

    Core main;
    public Join(Core instance) {
        main = instance;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        if (p.hasPlayedBefore() || !p.hasPlayedBefore()) {
            // Accounts are keyed by player name, not UUID; Files.players is read directly, so
            // reloadPlayers must already have loaded it before any join.
            if (Files.players.getString("accounts." + p.getName()) == null) {
                Files.players.set("accounts." + p.getName(), null);
                Files.players.set("accounts." + p.getName() + ".balance", 0);
                Files.savePlayers();
                System.out.println(Messages.prefix + ChatColor.GREEN + "Account was created for " + p.getName());
            }
        }
    }
}
