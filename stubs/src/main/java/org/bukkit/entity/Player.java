// Stand-in for Bukkit's Player: a name, and the message it was kicked with.
package org.bukkit.entity;

public class Player {
    private final String name;
    public String kickMessage;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Only records the message; the player stays online.
     */
    public void kickPlayer(String message) {
        kickMessage = message;
        System.out.println(name + " kicked: " + message);
    }
}
