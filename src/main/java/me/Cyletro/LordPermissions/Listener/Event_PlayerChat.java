/*
 * Sets the chat format for each chat message from the sender's group. The group name is read from
 * the players configuration under "<name>.Gruppe". That name then selects "<group>.Prefix" and
 * "<group>.Suffix" in the groups configuration. Both values get '&' color codes translated before
 * they are placed into the format.
 */
package me.Cyletro.LordPermissions.Listener;

import me.Cyletro.LordPermissions.Files.File_Groups;
import me.Cyletro.LordPermissions.Files.File_Players;
import me.Cyletro.LordPermissions.Main.LordPermissions;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Event_PlayerChat implements Listener {
	
	private File_Players players;
	private File_Groups groups;
	private LordPermissions plugin;
	
	public Event_PlayerChat(LordPermissions plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.players = new File_Players(plugin);
		this.groups = new File_Groups(plugin);
	}
	
	@EventHandler
	public void playerAsyncChat(AsyncPlayerChatEvent ev) {
		// Both file objects are rebuilt for each message, replacing the ones from the constructor.
		groups = new File_Groups(plugin);
		players = new File_Players(plugin);
		// Example: player Steve with "Steve.Gruppe" set to "Admin" makes the lookup key
		// "Admin.Prefix". A missing group value is concatenated as "null.Prefix".
		String prefix = ChatColor.translateAlternateColorCodes('&', groups.getConfiguration().getString(players.getConfiguration().getString(ev.getPlayer().getName() + ".Gruppe") + ".Prefix"));
		// The suffix sits directly before the message text with no space between them.
		String suffix = ChatColor.translateAlternateColorCodes('&', groups.getConfiguration().getString(players.getConfiguration().getString(ev.getPlayer().getName() + ".Gruppe") + ".Suffix"));
		
		// %1$s is the player's display name, %2$s the message
		ev.setFormat(prefix + " %1$s: " + suffix + "%2$s");
	}

}
