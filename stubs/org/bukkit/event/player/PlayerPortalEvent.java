// Stand-in for Bukkit's PlayerPortalEvent.
package org.bukkit.event.player;

public interface PlayerPortalEvent extends PlayerEvent {
}
