// Stand-in for Bukkit's EventHandler: marks the methods that events are called on.
package org.bukkit.event;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
