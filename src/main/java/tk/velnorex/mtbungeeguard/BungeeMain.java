/*
 * Proxy side: loads config.yml, or creates it with a new random key, then sends that key on "MTBG"
 * to each backend. At startup it sends the key with an empty name. When a player connects to a
 * server, it sends the key with that player's name. The static config is set in onEnable before
 * the listener is registered, so onServerConnect can read it.
 */
package tk.velnorex.mtbungeeguard;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;
import net.md_5.bungee.event.EventHandler;

public class BungeeMain extends Plugin implements Listener {
    private static Configuration config;

    @Override
    public void onEnable() {
        // If the folder cannot be made, the method returns before the channel and listener are
        // registered.
        if (!getDataFolder().exists() && !getDataFolder().mkdir()) {
            getLogger().severe("Failed to create plugin data folder, plugin won't be enabled");
            return;
        }

        File file = new File(getDataFolder(), "config.yml");
        if (!file.exists()) {
            try {
                // A new file gets a fresh config whose only entry is auth_key.
                file.createNewFile();
                config = new Configuration();
                SecureRandom random = new SecureRandom();
                byte[] chars = "QWERTYUIOPASDFGHJKLZXCVBNMqeryuipasdfghjklzxcvbnm123456789".getBytes();
                byte[] key = new byte[20];
                for (int i = 0; i < key.length; i++) {
                    // Each of the 20 bytes is a character from the alphabet above, chosen by
                    // SecureRandom.nextInt with an index from 0 up to the alphabet length minus
                    // one.
                    key[i] = chars[random.nextInt(chars.length)];
                }
                config.set("auth_key", new String(key));
                ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
            } catch (IOException e) {
                System.out.println("ERRO: ao criar arquivo config.yml " + e.getMessage());
                // A failure here, or when loading below, stops enabling, so no messages are ever
                // sent.
                return;
            }
        } else {
            try {
                config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
            } catch (IOException ex) {
                System.out.println("ERRO: ao carregar arquivo config.yml " + ex.getMessage());
                return;
            }
        }

        BungeeCord.getInstance().registerChannel("MTBG");
        BungeeCord.getInstance().getPluginManager().registerListener(this, this);
        
        // Sends a key-only message to each known server so that a game server with no stored key
        // records this one.
        for(ServerInfo si : BungeeCord.getInstance().getServers().values()) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(stream);
            try {
                out.writeUTF(config.getString("auth_key"));
                // An empty name tells BukkitMain to record the key without touching its player
                // lists.
                out.writeUTF("");
                si.sendData("MTBG", stream.toByteArray());
            } catch (IOException ex) {
                System.out.println("ERRO: ao enviar o pacote MTBG" + ex.getMessage());
            }
        }
    }
    
    @EventHandler
    public void onServerConnect(ServerConnectEvent e) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(stream);
        try {
            // Key first, then name, the same order in which BukkitMain reads them.
            out.writeUTF(config.getString("auth_key"));
            out.writeUTF(e.getPlayer().getName());
            // This may reach the game server before or after the join event; BukkitMain handles
            // both orders.
            e.getTarget().sendData("MTBG", stream.toByteArray());
        } catch (IOException ex) {
            System.out.println("ERRO: ao enviar o pacote MTBG" + ex.getMessage());
        }
    }
}
