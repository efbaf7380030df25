/*
 * Runs the built plugin jar on the BungeeCord and Bukkit stubs in one temporary folder. The
 * proxy's key reaches the server's config through a proxied connection, and the server then
 * freezes, and later kicks, players who have no valid key. All three tests share that folder, the
 * proxy and Bukkit's static state, so each test uses its own player names.
 */
package tk.velnorex.mtbungeeguard;

import static org.junit.Assert.*;

import java.io.*;
import java.util.Map;

import net.md_5.bungee.BungeeCord;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

// The guard, through the jar in the stand-in proxy and server.
public class GuardIT {
    @ClassRule public static TemporaryFolder dir = new TemporaryFolder();
    static BungeeCord proxy;

    static String key(File root, String host) throws Exception {
        // Reads auth_key from host/MTBungeeGuard/config.yml under root, the plugin folder that
        // start() lays out for each host.
        return new Yaml().<Map<?, String>>load(new FileInputStream(new File(root, host + "/MTBungeeGuard/config.yml"))).get("auth_key");
    }

    @BeforeClass public static void startNetwork() throws Exception { proxy = BungeeCord.start(new File("target/MTBungeeGuard.jar"), dir.getRoot()); }

    @Test public void serverLearnsProxyKeyAndDropsOthers() throws Exception {
        String key = key(dir.getRoot(), "proxy");
        assertTrue(key.matches("[A-Zqeryuipasdfghjklzxcvbnm1-9]{20}"));
        proxy.connect("Alex");
        // connect hands the proxy's queued messages to Alex on the server, which must then have
        // stored the same key.
        assertEquals(key, key(dir.getRoot(), "server"));
        Player eve = Bukkit.join("Eve");
        // The second packet carries the right key from Eve's connection but names Carol, who has
        // not joined yet.
        for (String[] packet : new String[][] {{"OutraChave", "Eve"}, {key, "Carol"}}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Two streams over one buffer just concatenate: each writeUTF puts a 2-byte length
            // before the text, so "Eve" adds 00 03 and then 3 bytes.
            new DataOutputStream(bytes).writeUTF(packet[0]);
            new DataOutputStream(bytes).writeUTF(packet[1]);
            Bukkit.getMessenger().dispatchIncomingMessage(eve, "MTBG", bytes.toByteArray());
        }
        // Eve sent only a wrong key, so she stays frozen; Carol was named with the right key
        // before joining, so she may move.
        assertTrue(Bukkit.call(new PlayerMoveEvent(), eve).cancelled);
        assertFalse(Bukkit.call(new PlayerMoveEvent(), Bukkit.join("Carol")).cancelled);
    }

    @Test public void proxiedOrQuitPlayerIsNotKicked() throws Exception {
        Player steve = proxy.connect("Steve");
        Player bob = Bukkit.join("Bob");
        Bukkit.call(new PlayerQuitEvent(), bob);
        assertFalse(Bukkit.call(new PlayerMoveEvent(), steve).cancelled);
        // After 100 ticks, neither the proxied player nor the one who quit has been kicked.
        Bukkit.runTicks(100);
        assertNull(steve.kickMessage);
        assertNull(bob.kickMessage);
    }

    @Test public void directPlayerIsFrozenThenKicked() throws Exception {
        Bukkit.call(new PlayerQuitEvent(), Bukkit.join("Mallory"));
        Bukkit.runTicks(50);
        Player mallory = Bukkit.join("Mallory");
        Bukkit.runTicks(50);
        for (PlayerEvent e : new PlayerEvent[] {new PlayerCommandPreprocessEvent(), new PlayerMoveEvent(), new PlayerChatEvent(),
                new PlayerInteractEvent(), new PlayerTeleportEvent(), new PlayerGameModeChangeEvent()}) {
            assertTrue(Bukkit.call(e, mallory).cancelled);
        }
        Bukkit.runTicks(50);
        assertEquals("§cEntre pelo proxy!\n§7Conexão direta negada.", mallory.kickMessage);
    }
}
