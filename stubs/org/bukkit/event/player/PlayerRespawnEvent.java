// Stand-in for Bukkit's PlayerRespawnEvent.
package org.bukkit.event.player;

public interface PlayerRespawnEvent extends PlayerEvent {
}
