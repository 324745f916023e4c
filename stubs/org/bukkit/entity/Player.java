// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public interface Player extends CommandSender {

	String getName();

	PermissionAttachment addAttachment(Plugin plugin);

	void kickPlayer(String message);
}
