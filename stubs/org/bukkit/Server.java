// Stand-in for the Bukkit server: a console that loads the plug-in from plugin.yml, enables it
// and reads typed lines: "join NAME", "op NAME", "NAME: /COMMAND ARGS", a console command, "stop".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private static final Pattern PLAYER_COMMAND = Pattern.compile("(\\S+): /(.*)");

    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE", true);
    private final JavaPlugin plugin;

    /** Starts a server in folder whose console, System.out included, prints to out without colour codes. */
    @SuppressWarnings("unchecked")
    public Server(File folder, PrintStream out) throws ReflectiveOperationException {
        System.setOut(new PrintStream(out, true) {
            @Override
            public void println(String line) {
                super.println(line.replaceAll("\u00A7.", ""));
            }
        });
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + name));
        pluginManager.plugins.put(name, plugin);
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((label, options) -> {
            PluginCommand command = new PluginCommand(label);
            command.setAliases(options == null ? List.of() : options.getOrDefault("aliases", List.of()));
            commands.put(label, command);
            command.getAliases().forEach(alias -> commands.put(alias, command));
        });
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * Matches the name exactly and also finds players who were only opped or typed a command
     * without joining; Bukkit's getPlayerExact ignores case and looks only at online players.
     */
    Player getPlayerExact(String name) {
        return players.get(name);
    }

    /** Does what one typed line says; what fails is reported and the console goes on. */
    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        Matcher typed = PLAYER_COMMAND.matcher(line.trim());
        try {
            if (typed.matches()) {
                dispatch(players.computeIfAbsent(typed.group(1), Player::new), typed.group(2));
            } else if (words.length == 2 && words[0].equals("join")) {
                Player player = players.computeIfAbsent(words[1], Player::new);
                pluginManager.callEvent(new PlayerJoinEvent(player));
                player.setPlayedBefore();
            } else if (words.length == 2 && words[0].equals("op")) {
                players.computeIfAbsent(words[1], Player::new).setOp(true);
            } else if (!line.isBlank()) {
                dispatch(console, line);
            }
        } catch (Exception e) {
            System.out.println("Could not run '" + line + "': " + (e.getCause() != null ? e.getCause() : e));
        }
    }

    private void dispatch(CommandSender sender, String typed) {
        String[] words = typed.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            System.out.println("Unknown command: " + words[0]);
        } else {
            // The result is dropped and no permission from plugin.yml is checked; Bukkit tests a
            // command's declared permission first and sends its usage text when the executor
            // returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            server.line(line);
        }
        server.plugin.onDisable();
    }
}
