// Stand-in for Bukkit's Messenger: each channel's listener.
package org.bukkit.plugin.messaging;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class Messenger {
    private final Map<String, PluginMessageListener> listeners = new HashMap<>();

    public void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        listeners.put(channel, listener);
    }
}
