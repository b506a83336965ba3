// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {
    public Server server;

    public Command getCommand(String name) {
        return server.commands.get(name);
    }

    public Server getServer() {
        return server;
    }

    public abstract void onEnable();

    public abstract void onDisable();
}
