// Stand-in for the Bukkit server: a command with its name and aliases.
package org.bukkit.command;

import java.util.List;

public class Command {

    private final String name;
    private List<String> aliases = List.of();

    protected Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = aliases;
        return this;
    }
}
