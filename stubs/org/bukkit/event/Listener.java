// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.event;

public interface Listener {
}
