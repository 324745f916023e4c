/*
 * Plugin entry point. onEnable saves the default config and sets the executor for the "lord"
 * command. It then registers both listeners, constructs both file classes and builds Messages, in
 * that order.
 */
package me.Cyletro.LordPermissions.Main;

import me.Cyletro.LordPermissions.Files.Messages;

import me.Cyletro.LordPermissions.Commands.CMD_Lord;
import me.Cyletro.LordPermissions.Files.File_Groups;
import me.Cyletro.LordPermissions.Files.File_Players;
import me.Cyletro.LordPermissions.Listener.Event_JoinServer;
import me.Cyletro.LordPermissions.Listener.Event_PlayerChat;

import org.bukkit.plugin.java.JavaPlugin;

public class LordPermissions extends JavaPlugin {

	public Messages messages;
	
	@Override
	public void onEnable() {
		// Writes bundled default values into the config before saving it to disk.
		getConfig().options().copyDefaults(true);
		this.saveConfig();
		registerCommands();
		registerEvents();
		loadFiles();
		// Messages is assigned last, so the field is still null during the earlier steps.
		messages = new Messages(this);
	}

	@Override
	public void onDisable() {
		
	}
	
	public void registerEvents() {
		new Event_JoinServer(this);
		new Event_PlayerChat(this);
	}
	
	public void registerCommands() {
		// Needs "lord" declared in plugin.yml, otherwise getCommand returns null.
		getCommand("lord").setExecutor(new CMD_Lord(this));
	}
	
	public void loadFiles() {
		// The objects are discarded at once; only their constructors' effects are kept.
		new File_Players(this);
		new File_Groups(this);
	}
}
