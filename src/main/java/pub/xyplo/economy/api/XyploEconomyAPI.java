/*
 * Static operations on player balances kept in the players file under accounts.<name>.balance,
 * each reporting its outcome to the given sender as a chat message. A non-null value at
 * accounts.<name> counts as proof that the account exists. Apart from payMoney, each method tells
 * the sender that the player has no account when that check fails, and leaves balances unchanged.
 * Changes go through Files.players and are written out with Files.savePlayers straight after.
 */
package pub.xyplo.economy.api;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pub.xyplo.economy.utils.Files;
import pub.xyplo.economy.utils.Messages;

public class XyploEconomyAPI {
	/**
	 * XyploEconomy Api Methods.
	 * 
	 **/
	
	public static void checkPlayer(CommandSender sender, String player){
		
		if(Files.players.getString("accounts." + player) != null){
			sender.sendMessage(Messages.prefix + ChatColor.GOLD + player + ChatColor.AQUA + " does" + ChatColor.GREEN + " have an account.");
			Files.savePlayers();
		} else{
			sender.sendMessage(Messages.prefix + ChatColor.GOLD + player + ChatColor.AQUA + " doesn't" + ChatColor.GREEN + " have an account.");
		
		}
		
	}
	
	/**
	 * Overwrites the balance with points exactly as given, negative values included. The return
	 * value is the requested points whether or not an account was found.
	 */
	public static int setPoints(CommandSender sender, String player, int points){
		
		if(Files.players.getString("accounts." + player) != null){
			
			Files.players.set("accounts." + player + ".balance", points);
			sender.sendMessage(Messages.prefix + ChatColor.GREEN + "You set " + ChatColor.GOLD + player + ChatColor.GREEN + "'s points to " + ChatColor.GOLD + points);
			Files.savePlayers();

		
		} else{
			sender.sendMessage(Messages.prefix + ChatColor.GOLD + player + ChatColor.AQUA + " doesn't" + ChatColor.GREEN + " have an account.");
		}
		
		return points;
		
	}
	
	/**
	 * Adds to the stored balance, where a missing balance key reads as 0 through getInt. Returns
	 * the new balance, or 0 when there is no account; for example, a balance of 40 and points of
	 * 15 store and return 55.
	 */
	public static int givePoints(CommandSender sender, String player, int points) {
		
		int updatedPoints = 0;
		int pointsFromFile = 0;
		if(Files.players.getString("accounts." + player) != null){
			pointsFromFile = Files.players.getInt("accounts." + player + ".balance");
			// Plain int addition, so a sum past Integer.MAX_VALUE wraps around to a negative
			// number.
			updatedPoints = pointsFromFile + points;
			Files.players.set("accounts." + player + ".balance", updatedPoints);
			sender.sendMessage(Messages.prefix + ChatColor.GREEN + "You gave " + ChatColor.GOLD + player + " " + ChatColor.GOLD + points + ChatColor.GREEN + " points.");
			Files.savePlayers();

		} else{
			sender.sendMessage(Messages.prefix + ChatColor.GOLD + player + ChatColor.AQUA + " doesn't" + ChatColor.GREEN + " have an account.");

		}
		return updatedPoints;
		
	}
	
	public static int takePoints(CommandSender sender, String player, int points) {
		
		int updatedPoints = 0;
		int pointsFromFile = 0;
		if(Files.players.getString("accounts." + player) != null){
			pointsFromFile = Files.players.getInt("accounts." + player + ".balance");
			// No floor at zero is applied: taking 30 from a balance of 10 stores and returns -20.
			updatedPoints = pointsFromFile - points;
			Files.players.set("accounts." + player + ".balance", updatedPoints);
			sender.sendMessage(Messages.prefix + ChatColor.GREEN + "You took " + ChatColor.GOLD + points + ChatColor.GREEN + " points from " + ChatColor.GOLD + player);
			Files.savePlayers();

		} else{
			sender.sendMessage(Messages.prefix + ChatColor.GOLD + player + ChatColor.AQUA + " doesn't" + ChatColor.GREEN + " have an account.");

		}
		return updatedPoints;
		
	}
	
    /**
     * Returns the amount of money for a player.
     * @param sender CommandSender.
     * @param player A player.
     */
    public static int getMoney(CommandSender sender, String player){
        // Stays 0 when the account is missing, so the return value alone cannot tell an empty
        // balance from a missing account.
        int pointsFromFile = 0;
        if(Files.players.getString("accounts." + player) != null){
            pointsFromFile = Files.players.getInt("accounts." + player + ".balance");
            sender.sendMessage(Messages.prefix + ChatColor.GREEN + "Balance: " + ChatColor.RESET +pointsFromFile);
            Files.savePlayers();
           
        } else{
            sender.sendMessage(Messages.prefix + ChatColor.GOLD + player + ChatColor.AQUA + " doesn't" + ChatColor.GREEN + " have an account.");
        }
        return pointsFromFile;
    }
    
    /**
     * Moves points from the sending player's balance to the receiver's. Nothing happens and no
     * message is sent unless the sender is a player and both accounts exist. Returns points in
     * every case.
     */
    public static int payMoney(CommandSender sender, String receiver, int points) {
        
        int pointsFromFile = 0;
        int receiverPointsFromFile = 0;
           
        if(sender instanceof Player && Files.players.getString("accounts." + sender.getName()) != null && Files.players.getString("accounts." + receiver) != null){
            //Sender is an instance of player, has an account.
            //Receiver has an account.            
         
            pointsFromFile = Files.players.getInt("accounts." + sender.getName() + ".balance");
            // Rejects negative amounts, which would otherwise pull money from the receiver, and
            // amounts above the sender's balance; paying exactly the full balance is allowed.
            if(points >= 0 && pointsFromFile >= points){
                receiverPointsFromFile = Files.players.getInt("accounts." + receiver + ".balance");
               
                int updatedSender = pointsFromFile - points;
                // For a self-payment the receiver starts from the already reduced balance. With a
                // balance of 50 and a payment of 20, updatedSender is 30 and updatedReceiver is 30
                // + 20 = 50. The name comparison is case-sensitive.
                int updatedReceiver = (receiver.equals(sender.getName()) ? updatedSender : receiverPointsFromFile) + points;
               
                // Both writes happen before a single save, and the receiver write comes second,
                // which is what makes a self-payment end at the original balance.
                Files.players.set("accounts." + sender.getName() + ".balance", updatedSender);
                Files.players.set("accounts." + receiver + ".balance", updatedReceiver);
                Files.savePlayers();

                sender.sendMessage(Messages.prefix + ChatColor.GREEN + "You paid " + ChatColor.GOLD + points + ChatColor.GREEN + " to " + ChatColor.GOLD + receiver);
                // Exact-name lookup; a null result means the receiver is not online, so only the
                // payer gets a message.
                @SuppressWarnings("deprecation")
				Player r = Bukkit.getPlayerExact(receiver);
                //Receiver may be offline.
                if(r != null){
                    r.sendMessage(Messages.prefix + ChatColor.GOLD + sender.getName() + ChatColor.GREEN + " paid you " + ChatColor.GOLD + points + ChatColor.GREEN + " pointss.");
                }
            
            } else{
                sender.sendMessage(Messages.prefix + ChatColor.RED + "You don't have enough points to do that!");
            }
          
           
        } 
                   
        return points;
    }
    

}
