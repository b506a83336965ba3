// Stand-in for the Permissions plugin.
package com.nijikokun.bukkit.Permissions;

import java.io.FileReader;
import java.util.Arrays;
import java.util.Properties;

import org.bukkit.entity.Player;

public class Permissions {
    public static final Permissions Security = new Permissions();

    public boolean permission(Player player, String node) {
        Properties nodes = new Properties();
        try {
            // Nodes come from a properties file, not the plugin's configuration.
            nodes.load(new FileReader("permissions.properties"));
        } catch(Exception e) {
            return false;
        }
        return Arrays.asList(nodes.getProperty(player.name, "").split(",")).contains(node);
    }
}
