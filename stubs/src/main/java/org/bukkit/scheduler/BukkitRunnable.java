// Stand-in for Bukkit.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Returns no task and never refuses a second scheduling, unlike Bukkit.
     */
    public void runTaskLater(Plugin plugin, long delay) { Bukkit.schedule(this, delay); }
}
