// Stand-in for Bukkit's PlayerChatEvent.
package org.bukkit.event.player;

public class PlayerChatEvent extends PlayerEvent {
}
