// Stand-in for a Bukkit server, played from standard input.
package org.bukkit;

import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Event.Type;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final Map<String, Command> commands = new HashMap<String, Command>();
    private final Map<Type, List<Object>> listeners = new HashMap<Type, List<Object>>();

    /**
     * Returns the server itself; Bukkit's Server hands back a separate PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * Priority and plugin are ignored, so listeners run in registration order, whereas Bukkit
     * calls them by priority.
     */
    public void registerEvent(Type type, Object listener, Event.Priority priority, JavaPlugin plugin) {
        listeners.get(type).add(listener);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        for(Type type : Type.values()) server.listeners.put(type, new ArrayList<Object>());
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        for(Object name : ((Map<?, ?>) yml.get("commands")).keySet()) server.commands.put((String) name, new Command());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.server = server;
        plugin.onEnable();
        Map<String, Player> players = new HashMap<String, Player>();
        Scanner in = new Scanner(System.in);
        while(in.hasNextLine()) {
            String[] words = in.nextLine().split(" ");
            server.act(players.computeIfAbsent(words[0], Player::new), words);
        }
        plugin.onDisable();
    }

    private void act(Player player, String[] words) {
        if(words[1].startsWith("/")) {
            Command command = commands.get(words[1].substring(1));
            command.executor.onCommand(player, command, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        } else if(words[1].equals("hurt")) {
            EntityDamageEvent event = new EntityDamageEvent(player);
            for(Object listener : listeners.get(Type.ENTITY_DAMAGE)) ((EntityListener) listener).onEntityDamage(event);
            System.out.println(player.name + " damage cancelled: " + event.cancelled);
        } else if(words[1].equals("respawn")) {
            for(Object listener : listeners.get(Type.PLAYER_RESPAWN)) ((PlayerListener) listener).onPlayerRespawn(() -> player);
        } else if(words[1].equals("portal")) {
            for(Object listener : listeners.get(Type.PLAYER_PORTAL)) ((PlayerListener) listener).onPlayerPortal(() -> player);
        } else if(words[1].equals("bed")) {
            for(Object listener : listeners.get(Type.PLAYER_BED_ENTER)) ((PlayerListener) listener).onPlayerBedEnter(() -> player);
        } else {
            player.sneaking = words[1].equals("sneak");
            player.velocity = new Vector(0, 0, 0);
            for(Object listener : listeners.get(Type.PLAYER_MOVE)) ((PlayerListener) listener).onPlayerMove(() -> player);
            System.out.println(player.name + " velocity: " + player.velocity);
        }
    }
}
