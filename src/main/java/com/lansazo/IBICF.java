/*
 * Bukkit plugin that lets players toggle a flying state with the fly command, tracked in a static
 * map from player to a speed multiplier. onEnable writes a properties file with defaults if none
 * exists, loads it, then registers the command executor and the event listeners. While a player is
 * in the map, each move they make while sneaking sets their velocity along their look direction,
 * scaled by their speed, and damage to them is cancelled. Respawning, using a portal or entering a
 * bed removes them from the map, and disabling the plugin clears it.
 */
package com.lansazo;

import com.nijikokun.bukkit.Permissions.Permissions;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Properties;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class IBICF extends JavaPlugin {
    /**
     * Being a key here is what "flying" means; the value multiplies the look-direction vector on
     * each sneaking move.
     */
    private static final HashMap<Player, Double> active = new HashMap<Player, Double>();
    private static final PlayerListener playerListener = new IBICFPlayerListener();
    private final static String PROPERTIES = "ibicf.properties";
    private final static File propFile = new File(PROPERTIES);
    private static final Properties properties = new Properties();

    /**
     * Hooks into Permissions.
     * @param player The player to check the permissions for
     * @param permission The permission node to check
     * @return True if Permissions is disabled or the permission was granted, false otherwise.
     */
    private static boolean permission(Player player, String permission) {
        // A missing "permissions" key parses as false, so the Permissions check is skipped and
        // everyone is allowed.
        return !Boolean.parseBoolean(properties.getProperty("permissions")) || Permissions.Security.permission(player, permission);
    }

    /**
     * Creates the properties file if it does not exist.
     * Sets preconfigured values for it.
     *
     * @return True if the file exists at the end of the method, false otherwise.
     */
    private static boolean createProperties() {
        if(propFile.exists()) return true;
        try {
            // A false result means the file appeared after the exists() check.
            if(!propFile.createNewFile()) return false;
            BufferedWriter writer = new BufferedWriter(new FileWriter(propFile));
            writer.write("permissions=false");
            writer.newLine();
            writer.write("default_speed=0.75");
            writer.newLine();
            writer.write("max_speed=10");
            writer.close();
            System.out.println("IBICF properties generated. Change them in \"" + PROPERTIES + "\"");
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void onEnable() {
        if(!createProperties()) {
            System.out.println("IBICF properties could not be loaded.");
            return;
        }
        try {
            // A load failure is only printed, so enabling goes on with whatever keys were read.
            properties.load(new FileInputStream(propFile));
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Read once here, so a changed max_speed takes effect only when the plugin is enabled
        // again.
        final double maxSpeed = Double.parseDouble(properties.getProperty("max_speed"));
        getCommand("fly").setExecutor(new CommandExecutor() {
            public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
                final Player player = (Player) sender;
                // Used only when flight is switched on; any argument given then is ignored.
                double speed = Double.parseDouble(properties.getProperty("default_speed"));
                // A player already flying stops with no argument or changes speed with one, e.g.
                // with max_speed 10, "-3" is accepted and flies backwards while "12" is rejected
                // and the old speed kept.
                if(active.containsKey(player)) {
                    if(args.length < 1) {
                        active.remove(player);
                        player.sendMessage("You have stopped flying!");
                        return true;
                    }
                    speed = Double.parseDouble(args[0]);
                    // The NaN test is needed because Math.abs(NaN) > maxSpeed is false, so "NaN"
                    // would otherwise pass.
                    if(Double.isNaN(speed) || Math.abs(speed) > maxSpeed) {
                        player.sendMessage("Maximum speed is " + maxSpeed + "!");
                        return true;
                    }
                } else {
                    // Permission is checked only when starting to fly, not when changing speed.
                    if(!permission(player, "IBICF.fly")) {
                        player.sendMessage("You do not have permissions to fly!");
                        return true;
                    }
                }
                active.put(player, speed);
                player.sendMessage("You are now flying!");
                return true;
            }
        });
        getServer().getPluginManager().registerEvent(Event.Type.PLAYER_BED_ENTER, playerListener, Event.Priority.Highest, this);
        getServer().getPluginManager().registerEvent(Event.Type.PLAYER_PORTAL, playerListener, Event.Priority.Highest, this);
        getServer().getPluginManager().registerEvent(Event.Type.PLAYER_MOVE, playerListener, Event.Priority.Highest, this);
        getServer().getPluginManager().registerEvent(Event.Type.PLAYER_RESPAWN, playerListener, Event.Priority.Highest, this);
        // Cancels every kind of damage, falls included, for players in the map.
        getServer().getPluginManager().registerEvent(Event.Type.ENTITY_DAMAGE, new EntityListener() {
            public void onEntityDamage(EntityDamageEvent event) {
                if(!(event.getEntity() instanceof Player)) return;
                Player player = (Player)event.getEntity();
                if(active.containsKey(player)) event.setCancelled(true);
            }
        }, Event.Priority.Highest, this);
        System.out.println("IBICF ready.");
    }

    public void onDisable() {
        // Drops all flight state so no player keeps flying across a reload.
        active.clear();
        System.out.println("IBICF has been disabled.");
    }

    public static class IBICFPlayerListener extends PlayerListener {
        public void onPlayerRespawn(PlayerRespawnEvent event) {
            // Flight ends on respawn, so a player comes back not flying.
            active.remove(event.getPlayer());
        }

        public void onPlayerMove(PlayerMoveEvent event) {
            Player player = event.getPlayer();
            if(active.containsKey(player)) {
                // getDirection gives a unit vector, so speed 0.75 yields a velocity of length 0.75
                // along the view; without sneaking the player moves normally.
                if(player.isSneaking()) player.setVelocity(player.getLocation().getDirection().multiply(active.get(player)));
            }
        }

        public void onPlayerPortal(PlayerPortalEvent event) {
            // Using a portal ends flight.
            active.remove(event.getPlayer());
        }

        public void onPlayerBedEnter(PlayerBedEnterEvent event) {
            // Entering a bed ends flight.
            active.remove(event.getPlayer());
        }
    }
}
