// Stand-in for Bukkit's PlayerGameModeChangeEvent.
package org.bukkit.event.player;

public class PlayerGameModeChangeEvent extends PlayerEvent {
}
