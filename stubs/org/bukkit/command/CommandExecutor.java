// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
