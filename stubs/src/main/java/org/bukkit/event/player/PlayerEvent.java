// Stand-in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {
    public Player player;
    /**
     * Every event here can be cancelled, join and quit included; in Bukkit only Cancellable events
     * can.
     */
    public boolean cancelled;

    public Player getPlayer() { return player; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
