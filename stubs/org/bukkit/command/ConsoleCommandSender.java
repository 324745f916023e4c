// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
