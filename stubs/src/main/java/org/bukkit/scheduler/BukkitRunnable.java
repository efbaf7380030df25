// Stand-in for Bukkit's BukkitRunnable: a task run some ticks later.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(Plugin plugin, long delay) { Bukkit.schedule(this, delay); }
}
