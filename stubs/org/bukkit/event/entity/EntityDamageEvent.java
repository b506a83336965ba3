// Stand-in for Bukkit's EntityDamageEvent.
package org.bukkit.event.entity;

public class EntityDamageEvent {
    private final Object entity;
    public boolean cancelled;

    public EntityDamageEvent(Object entity) {
        this.entity = entity;
    }

    public Object getEntity() {
        return entity;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
