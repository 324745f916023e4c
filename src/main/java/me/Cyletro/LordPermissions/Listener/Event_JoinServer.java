/*
 * Bukkit listener that registers itself in its constructor and handles two player events. At login
 * it builds a fresh File_Players and calls createPlayerData only when containsPlayer returns
 * false. At join it builds a fresh File_Groups and passes the player to givePlayerPermissions.
 * Bukkit fires the login event before the join event, so the player check runs first.
 */
package me.Cyletro.LordPermissions.Listener;

import me.Cyletro.LordPermissions.Files.File_Groups;
import me.Cyletro.LordPermissions.Files.File_Players;
import me.Cyletro.LordPermissions.Main.LordPermissions;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;

public class Event_JoinServer implements Listener {

	private File_Players players;
	private File_Groups groups;
	private LordPermissions plugin;
	
	public Event_JoinServer(LordPermissions plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.players = new File_Players(plugin);
		this.groups = new File_Groups(plugin);
	}
	
	/**
	 * HIGHEST priority makes this run after lower-priority login listeners.
	 */
	@EventHandler(priority=EventPriority.HIGHEST)
	public void createPlayerData(PlayerLoginEvent ev) {
		// Each login replaces the File_Players built in the constructor with a new instance.
		players = new File_Players(plugin);
		if(!players.containsPlayer(ev.getPlayer())) {
			players.createPlayerData(ev.getPlayer());
		}
	}
	
	@EventHandler
	public void givePlayerPermissions(PlayerJoinEvent ev) {
		groups = new File_Groups(plugin);
		groups.givePlayerPermissions(ev.getPlayer());
	}
	
}
