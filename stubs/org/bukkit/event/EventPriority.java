// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.event;

/** Handlers run in this order: NORMAL first, HIGHEST last. */
public enum EventPriority {
	NORMAL, HIGHEST
}
