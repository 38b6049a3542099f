// Stand-in for the Bukkit server: a player, whose messages print as "[NAME] text".
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private boolean playedBefore;

    public Player(String name) {
        super(name, false);
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public void setPlayedBefore() {
        playedBefore = true;
    }

    @Override
    public void sendMessage(String message) {
        super.sendMessage("[" + getName() + "] " + message);
    }
}
