/*
 * On a server connect, prints the target server's name, then sends that server one "MTBG" message
 * and prints "enviado". Send failures are logged.
 */
package tk.velnorex.mtbungeeguard;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.md_5.bungee.api.event.ServerConnectEvent;
import net.md_5.bungee.api.plugin.Listener;

import org.bukkit.event.EventHandler;

class BungeeMainClosure implements Listener {
    BungeeMainClosure(BungeeMain m) {
        owner = m;
    }

    final BungeeMain owner;

    @EventHandler
    void onServerConnect(ServerConnectEvent e) {
        System.out.println(e.getTarget().getName());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(stream);
        try {
            // The payload is one UTF string, "resultado " followed by the player name, with no
            // separate key field.
            out.writeUTF("resultado " + e.getPlayer().getName());
            e.getTarget().sendData("MTBG", stream.toByteArray());
            System.out.println("enviado");
        } catch (IOException ex) {
            Logger.getLogger(BungeeMain.class.getName()).log(Level.SEVERE, null, ex);
        }

    }
}
