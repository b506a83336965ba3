// Stand-in for Bukkit's PlayerEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public interface PlayerEvent {
    Player getPlayer();
}
