// Stand-in for the BungeeCord proxy, on the real API; its servers queue what is sent to them.
package net.md_5.bungee;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyConfig;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.ReconnectHandler;
import net.md_5.bungee.api.Title;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ConfigurationAdapter;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

public class BungeeCord extends ProxyServer {
    private final File pluginsFolder;
    private final Logger logger = Logger.getLogger("BungeeCord");
    private final PluginManager pluginManager;
    private final Map<String, ServerInfo> servers = new HashMap<>();
    private final Map<String, List<Object[]>> queues = new HashMap<>();
    private final Collection<String> channels = new HashSet<>();

    public BungeeCord(File pluginsFolder, String... serverNames) {
        this.pluginsFolder = pluginsFolder;
        ProxyServer.setInstance(this);
        pluginManager = new PluginManager(this);
        for (String name : serverNames) {
            List<Object[]> queue = new ArrayList<>();
            queues.put(name, queue);
            servers.put(name, (ServerInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ServerInfo.class},
                    (server, method, args) -> method.getName().equals("sendData") ? queue.add(args) : name));
        }
    }

    public static BungeeCord getInstance() { return (BungeeCord) ProxyServer.getInstance(); }

    @Override public Logger getLogger() { return logger; }
    @Override public Map<String, ServerInfo> getServers() { return servers; }
    @Override public PluginManager getPluginManager() { return pluginManager; }
    @Override public File getPluginsFolder() { return pluginsFolder; }
    @Override public void registerChannel(String channel) { channels.add(channel); }
    @Override public Collection<String> getChannels() { return channels; }

    @Override public String getName() { return null; }
    @Override public String getVersion() { return null; }
    @Override public String getTranslation(String name, Object... args) { return null; }
    @Override public Collection<ProxiedPlayer> getPlayers() { return null; }
    @Override public ProxiedPlayer getPlayer(String name) { return null; }
    @Override public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    @Override public ServerInfo getServerInfo(String name) { return null; }
    @Override public ConfigurationAdapter getConfigurationAdapter() { return null; }
    @Override public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    @Override public ReconnectHandler getReconnectHandler() { return null; }
    @Override public void setReconnectHandler(ReconnectHandler handler) { }
    @Override public void stop() { }
    @Override public void stop(String reason) { }
    @Override public void unregisterChannel(String channel) { }
    @Override public String getGameVersion() { return null; }
    @Override public int getProtocolVersion() { return 0; }
    @Override public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    @Override public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    @Override public CommandSender getConsole() { return null; }
    @Override public TaskScheduler getScheduler() { return null; }
    @Override public int getOnlineCount() { return 0; }
    @Override public void broadcast(String message) { }
    @Override public void broadcast(BaseComponent... message) { }
    @Override public void broadcast(BaseComponent message) { }
    @Override public Collection<String> getDisabledCommands() { return null; }
    @Override public ProxyConfig getConfig() { return null; }
    @Override public Collection<ProxiedPlayer> matchPlayer(String match) { return null; }
    @Override public Title createTitle() { return null; }
}
