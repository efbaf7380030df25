// Stand-in for the Bukkit server, also its Messenger and PluginManager; one per JVM, static like Bukkit.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final Bukkit server = new Bukkit();
    private static final Map<String, PluginMessageListener> channels = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();
    private static final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private static final Map<String, Player> players = new HashMap<>();
    private static long tick;

    public static Bukkit getMessenger() { return server; }

    public static Bukkit getPluginManager() { return server; }

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // Keeps one listener per channel, and a later registration replaces an earlier one;
        // Bukkit's Messenger keeps every registration.
        channels.put(channel, listener);
    }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void dispatchIncomingMessage(Player source, String channel, byte[] message) {
        // An unregistered channel throws NullPointerException here, while Bukkit's Messenger
        // delivers the message to no one.
        channels.get(channel).onPluginMessageReceived(channel, source, message);
    }

    public static void schedule(Runnable task, long delay) {
        tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
    }

    public static void runTicks(int count) {
        while (count-- > 0) {
            tasks.getOrDefault(++tick, new ArrayList<>()).forEach(Runnable::run);
        }
    }

    public static void load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
        plugin.dataFolder = new File(jar.getParentFile(), description.get("name"));
        plugin.onEnable();
    }

    public static <T extends PlayerEvent> T call(T event, Player player) throws Exception {
        event.player = player;
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        return event;
    }

    public static Player getPlayerExact(String name) { return players.get(name); }

    public static Player join(String name) throws Exception {
        players.put(name, new Player(name));
        return call(new PlayerJoinEvent(), players.get(name)).getPlayer();
    }
}
