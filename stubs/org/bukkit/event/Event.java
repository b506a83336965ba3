// Stand-in for Bukkit's Event.
package org.bukkit.event;

public interface Event {
    enum Type { PLAYER_MOVE, PLAYER_RESPAWN, PLAYER_PORTAL, PLAYER_BED_ENTER, ENTITY_DAMAGE }

    enum Priority { Highest }
}
