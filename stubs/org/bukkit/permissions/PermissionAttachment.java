// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.permissions;

import java.util.Map;

/** Sets nodes on the player that it was made for. */
public class PermissionAttachment {

	private final Map<String, Boolean> permissions;

	public PermissionAttachment(Map<String, Boolean> permissions) {
		this.permissions = permissions;
	}

	public void setPermission(String name, boolean value) {
		permissions.put(name, value);
	}
}
