package tk.velnorex.mtbungeeguard;

import java.io.File;
import java.nio.file.Files;

import net.md_5.bungee.BungeeCord;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

// In a JVM of its own: a proxy whose config.yml holds a key uses it.
public class ExistingKeyIT {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @Test public void proxyUsesKeyInItsConfig() throws Exception {
        // Written before the proxy starts, so the plugin finds a key instead of making one; the
        // server's copy must then match it.
        Files.write(new File(dir.newFolder("proxy", "MTBungeeGuard"), "config.yml").toPath(), "auth_key: Chave".getBytes());
        BungeeCord.start(new File("target/MTBungeeGuard.jar"), dir.getRoot()).connect("Steve");
        Assert.assertEquals("Chave", GuardIT.key(dir.getRoot(), "server"));
    }
}
