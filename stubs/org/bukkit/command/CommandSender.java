// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String node);
}
