// Stand-in for Bukkit's PlayerMoveEvent.
package org.bukkit.event.player;

public interface PlayerMoveEvent extends PlayerEvent {
}
