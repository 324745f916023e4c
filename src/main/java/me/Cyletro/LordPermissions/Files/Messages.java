/*
 * Holds fixed user-facing texts as public string fields using § colour codes, and looks up
 * messages.yml in the plugin's data folder when it is constructed.
 */
package me.Cyletro.LordPermissions.Files;

import java.io.File;

import me.Cyletro.LordPermissions.Main.LordPermissions;

import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {

	LordPermissions plugin;

	public Messages(LordPermissions plugin) {
		this.plugin = plugin;
		loadConfig();
	}

	/**
	 * When messages.yml is missing, this prints progress lines to standard output and sets a
	 * header on the in-memory configuration. The string fields below keep their initial values
	 * whatever the file contains.
	 */
	private void loadConfig() {
		File configFile = new File(this.plugin.getDataFolder(), "messages.yml");
		YamlConfiguration config = YamlConfiguration
				.loadConfiguration(configFile);
		
		if (!configFile.exists()) {
			System.out.println("Starting to create the Messages.yml ...");
			System.out.println("");
			System.out.println("");
			System.out.println("");
			System.out.println("");
			System.out.println("Finished!");

			config.options().header("Here you can change all messages!");

		}

	}

	public String reloadmessage = "§cYou get new Permissions!";
	public String groupexist = "§cThis Group already exist!";
	public String newgroup = "§aSucessfully created a new Group!";
	public String groupdoesntexist = "§cThe Group does no exist!";
	public String error = "§cUse §f/lord group create [Name] §c, to create a new Group!";
	public String neverplaid = "§cThis Player never played on this server!";
	public String playersetgroup = "§aThe Player has moved!";
	public String defaultgroup = "§aThe Group is now the default group!";
	public String prefix = "§aThe new Prefix has been saved!";
	public String suffix = "§aThe new Suffix has been saved!";
	public String peradded = "§aThe Permission has been addet to the group";
	public String perremoved = "§aThe Permission has been removed in the group";
	
}
