/*
 * Holds each player who joins this game server in a restricted list until a matching "MTBG" plugin
 * message arrives, and kicks them if none arrives within a configured delay. Each message carries
 * a key and a player name. The first key seen is saved to config, and later messages must match
 * it. A message for a player already held releases them. A message that arrives before the join
 * goes into `verified`, which the join handler uses up so that player is never held. While a name
 * is in `players`, the event handlers cancel that player's actions.
 */
package tk.velnorex.mtbungeeguard;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.PluginMessageListener;
import org.bukkit.scheduler.BukkitRunnable;

public class BukkitMain extends JavaPlugin implements Listener {
    /**
     * Names of joined players still waiting for a message; every cancel handler and the delayed
     * kick task check membership here.
     */
    private static ArrayList<String> players;
    /**
     * Names approved by a message that arrived before their join; each entry is removed by the
     * first matching join.
     */
    private static ArrayList<String> verified;
    /**
     * Set in onEnable so the join handler's delayed task can be scheduled against this plugin.
     */
    private static Plugin pl;
    
    @Override
    public void onEnable() {
        pl = this;
        players = new ArrayList<>();
        verified = new ArrayList<>();
        // Copies the bundled config.yml into the data folder if it is not already there, giving
        // msg_kick and time_out their starting values.
        saveDefaultConfig();
        
        Bukkit.getMessenger().registerIncomingPluginChannel(this, "MTBG", new PluginMessageListener() {
            // MTBG Packet
            // String auth_key (String utf 8) MUST NOT BE NULL
            // String player_name (String utf 8)
            @Override
            public void onPluginMessageReceived(String channel, Player player, byte[] bytes) {
                
                try {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
                    
                    // Le a chave de autenticação, se nulo, descarta o pacote
                    // Se não existir uma chave gravada, grava um nova
                    // Se existir compara com a nova, caso seja diferente descartar o pacote
                    String key;
                    if ((key = in.readUTF()) == null) {return;}
                    // With no stored key, whichever key arrives first is saved, and from then on a
                    // message with a different key is dropped.
                    if (getConfig().getString("auth_key") == null) {
                        getConfig().set("auth_key", key);
                        saveConfig();
                    } else if (!key.equals(getConfig().getString("auth_key"))) {return;}
                    
                    // Le o nome do jogador do pacote, se nulo ou vazio, descarta a transmissão
                    String p;
                    if ((p = in.readUTF()) == null) {return;}
                    // The proxy sends an empty name at startup, so such a message only sets the
                    // key and leaves both lists alone.
                    if (p.equals("")) {
                        return;
                    }
                    
                    // If the player already joined, removing the name lifts the restrictions and
                    // makes the pending kick task do nothing; otherwise the message came first and
                    // the name is pre-approved.
                    if (players.contains(p)) {
                        players.remove(p);
                    } else {
                        verified.add(p);
                    }
                } catch (IOException | NullPointerException ex) {
                    // A payload cut short, such as one holding only the key, makes readUTF throw
                    // and is reported here.
                    System.out.println("ERRO: pacote MTBG" + ex.getMessage());
                }
            }
        });
        
        Bukkit.getPluginManager().registerEvents(this, this);
    }
    
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        final String p = e.getPlayer().getName();
        // remove returns true only if the name was present, so a pre-approved player skips the
        // restrictions and their approval is used up.
        if (verified.remove(p)) {return;}
        players.add(p);
        
        new BukkitRunnable() {
            @Override public void run () {
                // The identity check skips the kick if the player left and joined again: the
                // rejoin schedules its own task, and this older task's Player no longer matches
                // the one now online.
                if (players.contains(p) && e.getPlayer() == Bukkit.getPlayerExact(p)) {
                    players.remove(p);
                    // Turns & into colour codes and %n% into line breaks before kicking.
                    e.getPlayer().kickPlayer(getConfig().getString("msg_kick").replace("&", "§").replace("%n%", "\n"));
                }
            }
        }.runTaskLater(pl, getConfig().getInt("time_out"));
    }
    
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        // Clearing the name on quit lets a later join start fresh and leaves the stale kick task
        // no entry to act on.
        if (players.contains(e.getPlayer().getName())) {
            players.remove(e.getPlayer().getName());
        }
    }
    
    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
        // Here and in the handlers below, the same pattern applies: any matching action by a held
        // player is cancelled.
        if (players.contains(e.getPlayer().getName())) {
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        if (players.contains(e.getPlayer().getName())) {
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPlayerChat(PlayerChatEvent e) {
        if (players.contains(e.getPlayer().getName())) {
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        if (players.contains(e.getPlayer().getName())) {
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPlayerTeleport(PlayerTeleportEvent e) {
        if (players.contains(e.getPlayer().getName())) {
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onPlayerGameModeChangeEvent(PlayerGameModeChangeEvent e) {
        if (players.contains(e.getPlayer().getName())) {
            e.setCancelled(true);
        }
    }
}
