/*
 * Holds shared chat texts sent to command senders, each line led by a colored plugin tag so the
 * output is recognisable.
 */
package pub.xyplo.economy.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Messages {

    /**
     * Ends in RESET so text appended after the tag starts with no leftover color or style.
     */
    public static String prefix = ChatColor.GRAY + "[" + ChatColor.GOLD + "x" + ChatColor.AQUA + "Economy" + ChatColor.GRAY + "] " + ChatColor.RESET;

    public static void noPerms(CommandSender sender) {
        sender.sendMessage(prefix+ChatColor.RED+"You don't have permission to do that!");
    }

    public static void help(CommandSender sender) {
        sender.sendMessage(prefix+ChatColor.GREEN+"Possible commands:");
        // ITALIC is added after the gold command text, so the description stays gold and also
        // becomes italic.
        sender.sendMessage(prefix+ChatColor.GOLD+"/xe "+ChatColor.ITALIC+"- Help for XyploEconomy.");
        sender.sendMessage(prefix+ChatColor.GOLD+"/money <player> "+ChatColor.ITALIC+"- Displays a players balance.");
        sender.sendMessage(prefix+ChatColor.GOLD+"/xe check <player> "+ChatColor.ITALIC+"- Checks if a player has an account.");
        sender.sendMessage(prefix+ChatColor.GOLD+"/xe set <player> <points> "+ChatColor.ITALIC+"- Sets the points of a player.");
        sender.sendMessage(prefix+ChatColor.GOLD+"/xe give <player> <points> "+ChatColor.ITALIC+"- Gives some points to the player.");
        sender.sendMessage(prefix+ChatColor.GOLD+"/xe take <player> <points> "+ChatColor.ITALIC+"- Takes some points from the player.");
        sender.sendMessage(prefix+ChatColor.GOLD+"/xe pay <player> <points> "+ChatColor.ITALIC+"- Pay a player some points.");
    }

    /**
     * Sent when a named player has no entry in the players file.
     */
    public static void notAPlayer(CommandSender sender) {
        sender.sendMessage(prefix+ChatColor.RED+"That player isn't in the players file!");
    }

}
