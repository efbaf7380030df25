// Stand-in for the BungeeCord proxy on the real API, with one server, lobby; its main is the example.
package net.md_5.bungee;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.*;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.PluginManager;
import net.md_5.bungee.api.scheduler.TaskScheduler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class BungeeCord extends ProxyServer {
    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager(this);
    private final List<Object[]> queue = new ArrayList<>();
    /**
     * Every ServerInfo method except sendData returns the string "lobby", so a call such as
     * getAddress throws ClassCastException, unlike BungeeCord's server info.
     */
    private final ServerInfo lobby = (ServerInfo) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ServerInfo.class},
            (server, method, args) -> method.getName().equals("sendData") ? queue.add(args) : "lobby");

    public BungeeCord(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        ProxyServer.setInstance(this);
        pluginManager.detectPlugins(pluginsFolder);
        pluginManager.loadPlugins();
        pluginManager.enablePlugins();
    }

    public Player connect(String name) throws Exception {
        // This player answers every method with its name, so a call such as getUniqueId throws
        // ClassCastException, unlike a real ProxiedPlayer.
        pluginManager.callEvent(new ServerConnectEvent((ProxiedPlayer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ProxiedPlayer.class}, (player, method, args) -> name), lobby));
        Player player = Bukkit.join(name);
        queue.forEach(message -> Bukkit.getMessenger().dispatchIncomingMessage(player, (String) message[0], (byte[]) message[1]));
        queue.clear();
        return player;
    }

    public static BungeeCord start(File jar, File folder) throws Exception {
        for (String host : new String[] {"proxy", "server"}) {
            new File(folder, host).mkdirs();
            Files.copy(jar.toPath(), new File(folder, host + "/" + jar.getName()).toPath(), REPLACE_EXISTING);
        }
        Bukkit.load(new File(folder, "server/" + jar.getName()));
        return new BungeeCord(new File(folder, "proxy"));
    }

    public static void main(String[] args) throws Exception {
        BungeeCord proxy = start(new File(args[0]), new File("run"));
        for (int i = 1; i < args.length; i++) {
            Player player = args[i].startsWith("@") ? Bukkit.join(args[i].substring(1)) : proxy.connect(args[i]);
            System.out.println(player.getName() + " move: " + (Bukkit.call(new PlayerMoveEvent(), player).cancelled ? "cancelled" : "allowed"));
        }
        Bukkit.runTicks(600);
    }

    public Logger getLogger() { return Logger.getLogger("BungeeCord"); }
    public Map<String, ServerInfo> getServers() { return Collections.singletonMap("lobby", lobby); }
    public PluginManager getPluginManager() { return pluginManager; }
    public File getPluginsFolder() { return pluginsFolder; }

    public String getName() { return null; }
    public String getVersion() { return null; }
    public String getTranslation(String name, Object... args) { return null; }
    /**
     * Returns null, where BungeeCord returns the online players; getOnlineCount likewise stays 0.
     */
    public Collection<ProxiedPlayer> getPlayers() { return null; }
    public ProxiedPlayer getPlayer(String name) { return null; }
    public ProxiedPlayer getPlayer(UUID uuid) { return null; }
    public ServerInfo getServerInfo(String name) { return null; }
    public ConfigurationAdapter getConfigurationAdapter() { return null; }
    public void setConfigurationAdapter(ConfigurationAdapter adapter) { }
    public ReconnectHandler getReconnectHandler() { return null; }
    public void setReconnectHandler(ReconnectHandler handler) { }
    public void stop() { }
    public void stop(String reason) { }
    public void registerChannel(String channel) { }
    public void unregisterChannel(String channel) { }
    public Collection<String> getChannels() { return null; }
    public String getGameVersion() { return null; }
    public int getProtocolVersion() { return 0; }
    public ServerInfo constructServerInfo(String name, InetSocketAddress address, String motd, boolean restricted) { return null; }
    public ServerInfo constructServerInfo(String name, SocketAddress address, String motd, boolean restricted) { return null; }
    public CommandSender getConsole() { return null; }
    /**
     * Returns null, where BungeeCord returns its task scheduler.
     */
    public TaskScheduler getScheduler() { return null; }
    public int getOnlineCount() { return 0; }
    public void broadcast(String message) { }
    public void broadcast(BaseComponent... message) { }
    public void broadcast(BaseComponent message) { }
    public Collection<String> getDisabledCommands() { return null; }
    public ProxyConfig getConfig() { return null; }
    public Collection<ProxiedPlayer> matchPlayer(String match) { return null; }
    public Title createTitle() { return null; }
}
