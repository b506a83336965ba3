// Stand-in for Bukkit's PlayerBedEnterEvent.
package org.bukkit.event.player;

public interface PlayerBedEnterEvent extends PlayerEvent {
}
