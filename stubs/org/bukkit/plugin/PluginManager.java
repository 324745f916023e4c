// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/** The listener's @EventHandler methods are called for each event that the server fires. */
	void registerEvents(Listener listener, Plugin plugin);
}
