/*
 * Executor shared by the /xe and /money commands. It routes on the label or the command name,
 * checks permissions, parses arguments and hands the work to the static methods in
 * XyploEconomyAPI, which send the result messages themselves. /xe with no arguments shows help;
 * check takes a player name; set, give, take and pay take a player name and an integer. /money
 * shows a balance, either the sender's own or a named player's.
 */
package pub.xyplo.economy.cmds;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pub.xyplo.economy.Core;
import pub.xyplo.economy.api.XyploEconomyAPI;
import pub.xyplo.economy.utils.Messages;

public class XECommand implements CommandExecutor{
    
    Core main;
    
    public XECommand(Core instance){
        main = instance;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Compares the typed label, so only a label equal to xe, ignoring case, enters this
        // branch. The money branch below matches the command's registered name instead, which
        // covers any label used for that command.
        if(label.equalsIgnoreCase("xe")){
            // Either the specific node or the wildcard node xyplo.economy.* grants access, and the
            // same pair is checked for every subcommand and for money.
            if(!sender.hasPermission("xyplo.economy.xe") && !sender.hasPermission("xyplo.economy.*")){
                Messages.noPerms(sender);
                return true;
            } else{
                if(args.length == 0){
                    Messages.help(sender);
                    return true;
                }
                //xe check <player>
                if(args.length == 2){
                    if(args[0].equalsIgnoreCase("check")){
                        if(args[1] != null){
                            if(sender.hasPermission("xyplo.economy.check") || sender.hasPermission("xyplo.economy.*")){
                                XyploEconomyAPI.checkPlayer(sender, args[1]);
                                return true;
                            } else{
                                // There is no return here; control falls through to the return
                                // true after the subcommand blocks.
                                Messages.noPerms(sender);
                            }
                            
                        } else {
                            sender.sendMessage(Messages.prefix + ChatColor.RED + "Usage: " + ChatColor.ITALIC + "/ex check <player>");
                        }
                    }
                }
                // The four checks below are separate if statements, but the first word can match
                // at most one of them.
                if(args.length == 3){
                    //xe set <player> <points>
                    if(args[0].equalsIgnoreCase("set")){
                        if(args[1] != null && args[2] != null){
                            // The amount is parsed with Integer.parseInt only after the permission
                            // check passes. Text that is not an integer throws
                            // NumberFormatException, and this method does not catch it; the same
                            // holds for give, take and pay.
                            if(!sender.hasPermission("xyplo.economy.set") && !sender.hasPermission("xyplo.economy.*")){
                                Messages.noPerms(sender);
                            } else{
                                //User has permission to set points.
                                XyploEconomyAPI.setPoints(sender, args[1], Integer.parseInt(args[2]));
                            }
                        } else {
                            sender.sendMessage(Messages.prefix + ChatColor.RED + "Usage: " + ChatColor.ITALIC + "/ex set <player> <points>" );
                        }
                    }
                    // xe give <player> <points>
                    if(args[0].equalsIgnoreCase("give")){
                        if(args[1] != null && args[2] != null){
                            if(!sender.hasPermission("xyplo.economy.give") && !sender.hasPermission("xyplo.economy.*")){
                                Messages.noPerms(sender);
                            } else{
                                XyploEconomyAPI.givePoints(sender, args[1], Integer.parseInt(args[2]));
                            }
                        } else {
                            sender.sendMessage(Messages.prefix + ChatColor.RED + "Usage: " + ChatColor.ITALIC + "/ex give <player> <points>" );


                        }
                    }
                    //xe take <player> <points>
                    if(args[0].equalsIgnoreCase("take")){
                        if(args[1] != null && args[2] != null){
                            if(!sender.hasPermission("xyplo.economy.take") && !sender.hasPermission("xyplo.economy.*")){
                                Messages.noPerms(sender);
                            } else{
                                // The amount is passed on unchecked, and takePoints subtracts it,
                                // so taking -5 from a balance of 10 leaves 15.
                                XyploEconomyAPI.takePoints(sender, args[1], Integer.parseInt(args[2]));
                            }
                        } else {
                            sender.sendMessage(Messages.prefix + ChatColor.RED + "Usage: " + ChatColor.ITALIC + "/ex take <player> <points>" );

                        }
                    }
                    //xe pay <player> <points>.
                    if(args[0].equalsIgnoreCase("pay")){
                        if(args[1] != null && args[2] != null){
                            if(!sender.hasPermission("xyplo.economy.pay") && !sender.hasPermission("xyplo.economy.*")){
                                Messages.noPerms(sender);
                            } else{
                                // Checking the amount against the balance and requiring a player
                                // sender are left to payMoney, so a console sender with permission
                                // gets no reply.
                                XyploEconomyAPI.payMoney(sender, args[1], Integer.parseInt(args[2]));
                            }
                        } else {
                            sender.sendMessage(Messages.prefix + ChatColor.RED + "Usage: " + ChatColor.ITALIC + "/ex pay <player> <points>" );

                        }
                    }
                }
            }
            // Every /xe path returns true, so Bukkit never prints the command's usage text for it.
            return true;
		} else if(cmd.getName().equalsIgnoreCase("money")){
            if(!sender.hasPermission("xyplo.economy.money") && !sender.hasPermission("xyplo.economy.*")){
                Messages.noPerms(sender);
                return true;
            } else{
                if(args.length == 0){
                    // The console has no balance of its own to show, so it is turned away with
                    // notAPlayer.
                    if(sender instanceof Player){
                        XyploEconomyAPI.getMoney(sender, sender.getName());
                    } else{
                        Messages.notAPlayer(sender);
                    }
                }
                if(args.length == 1){
                    if(args[0] != null){
                        // Looking up another player's balance also needs a player sender, even
                        // though the lookup does not use the sender's own account.
                        if(sender instanceof Player){
                            XyploEconomyAPI.getMoney(sender, args[0]);
                        } else{
                            Messages.notAPlayer(sender);
                        }
                    } else{
                        sender.sendMessage(Messages.prefix + ChatColor.RED + "Usage: " + ChatColor.ITALIC + "/money <player>" );
                    }
                }
                // Two or more arguments only get the usage line.
                if(args.length >= 2){
                    sender.sendMessage(Messages.prefix + ChatColor.RED + "Usage: " + ChatColor.ITALIC + "/money <player>" );

                }
            }
            return true;
        }
		// Reached for any other command routed to this executor; returning false lets Bukkit show
		// that command's usage.
		return false;
	}
}
