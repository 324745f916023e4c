/*
 * Wraps players.yml, keyed by player name, where each entry holds a ".Gruppe" group name and a
 * ".Sonderrechte" permission list. The constructor loads the file and saves it at once so that it
 * exists. createPlayerData builds an entry from the default group in globalgroups.yml, and
 * containsPlayer tests for that entry.
 */
package me.Cyletro.LordPermissions.Files;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import me.Cyletro.LordPermissions.Main.LordPermissions;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class File_Players {

	private File players;
	private FileConfiguration cfg;
	private LordPermissions plugin;
	private File_Groups groups;
	
	public File_Players(LordPermissions plugin){
		this.plugin = plugin;
		players = new File("plugins/LordPermission", "players.yml");
		cfg = YamlConfiguration.loadConfiguration(players);
		if(!players.exists()){
			cfg.options().header("Here will be saved every Player!");
		}
		try {
			cfg.save(players);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public File getPlayers(){
		return players;
	}
	
	public FileConfiguration getConfiguration(){
		return cfg;
	}
	
	public void saveConfiguration(){
		try {
			cfg.save(players);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This overwrites any existing entry for the name. The group is whatever
	 * GlobaleEinstellungen.Standard holds at call time, and two fixed starting permissions are
	 * written before the file is saved.
	 */
	public void createPlayerData(Player p){
		new File_Players(plugin);
		groups = new File_Groups(plugin);
		cfg.createSection(p.getName() + ".Gruppe");
		cfg.createSection(p.getName() + ".Sonderrechte");
		cfg.set(p.getName() + ".Gruppe", groups.getConfiguration().getString("GlobaleEinstellungen.Standard"));
		String[] sr = {"permissionsred.use", "permissionsred.config"};
		cfg.set(p.getName() + ".Sonderrechte", Arrays.asList(sr));
		try {
			cfg.save(players);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This tests the configuration loaded when this instance was built, so entries saved later by
	 * another instance are not seen.
	 */
	public boolean containsPlayer(Player p){
		new File_Players(plugin);
		if(cfg.contains(p.getName() + ".Gruppe")){
			return true;
		} else {
			return false;
		}
		
	}
	
}
