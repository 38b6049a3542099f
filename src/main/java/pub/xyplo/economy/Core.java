/*
 * Bukkit plugin entry point: on enable it stores itself in a static field, turns on default
 * copying for the config and the players file, saves the files, then wires up the /xe and /money
 * commands and the join listener.
 */
package pub.xyplo.economy;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

import pub.xyplo.economy.cmds.XECommand;
import pub.xyplo.economy.listeners.Join;
import pub.xyplo.economy.utils.Files;

public class Core extends JavaPlugin{
    
    public static Core plugin;
        
    @Override
    public void onEnable(){
        // Set before anything else so code reached from the later steps can use the static
        // instance; it is cleared again on disable.
        plugin = this;
        
        //Config.
        getConfig().options().copyDefaults(true);
        
        //Files
        Files.getPlayers().options().copyDefaults(true);
        Files.saveAll();
        
        //Commands.
        registerCommands();
        
        //Listeners.
        registerListener();       
    }
    
    @Override
    public void onDisable(){
        plugin = null;
        
    }
    
    public void registerListener(){
        getServer().getPluginManager().registerEvents(new Join(this), this);
    }
    
    public void registerCommands(){
        List<String> bal = new ArrayList<String>();
        bal.add("bal");
                
        getCommand("xe").setExecutor(new XECommand(this));
        getCommand("money").setAliases(bal);
        getCommand("money").setExecutor(new XECommand(this));
    }
    
}
