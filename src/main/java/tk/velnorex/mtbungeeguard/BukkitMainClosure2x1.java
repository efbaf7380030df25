/*
 * A scheduled task that prints the name of the player from the stored join event, followed by "
 * join", when it runs.
 */
package tk.velnorex.mtbungeeguard;

import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;

class BukkitMainClosure2x1 extends BukkitRunnable {
    final PlayerJoinEvent event;

    BukkitMainClosure2x1(PlayerJoinEvent e) {
        event = e;
    }

    @Override
    public void run() {
        System.out.println(event.getPlayer().getName() + " join");
    }
}
