// Stand-in for the Bukkit server: one per JVM, static like Bukkit.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;

public final class Bukkit {
    private static final Messenger messenger = new Messenger();
    private static final PluginManager pluginManager = new PluginManager();
    private static final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private static long tick;

    public static Messenger getMessenger() { return messenger; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static void schedule(Runnable task, long delay) { tasks.put(task, tick + delay); }
}
