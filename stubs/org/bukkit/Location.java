// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.util.Vector;

public interface Location {
    Vector getDirection();
}
