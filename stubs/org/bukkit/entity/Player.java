// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player implements CommandSender {
    public final String name;
    public boolean sneaking;
    public Vector velocity;

    public Player(String name) {
        this.name = name;
    }

    public void sendMessage(String message) {
        System.out.println(name + ": " + message);
    }

    public boolean isSneaking() {
        return sneaking;
    }

    /**
     * Direction is always (0,0,1); Bukkit derives it from yaw and pitch.
     */
    public Location getLocation() {
        return () -> new Vector(0, 0, 1);
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }
}
