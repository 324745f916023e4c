/*
 * Wraps globalgroups.yml under plugins/LordPermission. The constructor loads the file; when it is
 * absent, it fills in a Default group and the GlobaleEinstellungen.Standard setting, then saves,
 * so the file exists afterwards. Callers change getConfiguration() in memory and persist the
 * change with saveConfiguration. givePlayerPermissions joins this data with players.yml to attach
 * permissions to an online player.
 */
package me.Cyletro.LordPermissions.Files;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import me.Cyletro.LordPermissions.Main.LordPermissions;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public class File_Groups {

	private File groups;
	private FileConfiguration cfg;
	private File_Players players;
	private LordPermissions plugin;
	
	public File_Groups(LordPermissions plugin){
		this.plugin = plugin;
		// This relative path resolves against the server process's working directory.
		groups = new File("plugins/LordPermission", "globalgroups.yml");
		// Loading a file that does not exist yields an empty configuration, which is why the
		// defaults below are written only in that case.
		cfg = YamlConfiguration.loadConfiguration(groups);
		if(!groups.exists()){
			cfg.options().header("Here will be saved all groups!");
			cfg.createSection("GlobaleEinstellungen.Standard");
			cfg.set("GlobaleEinstellungen.Standard", "Default");
			cfg.createSection("Default.Prefix");
			cfg.set("Default.Prefix", "&7["+"&e"+"Default"+"&7]");
            cfg.createSection("Default.Suffix");
            cfg.set("Default.Suffix", "&6");
            cfg.createSection("Default.Rechte");
            String[] re = {"permissionsred.default", "permissionsred.example"};
            cfg.set("Default.Rechte", Arrays.asList(re));
		}
		// The save runs for existing files too, writing back whatever was just loaded.
		try {
			cfg.save(groups);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public File getGroups(){
		return groups;
	}
	
	public FileConfiguration getConfiguration(){
		return cfg;
	}
	
	public void saveConfiguration(){
		try {
			cfg.save(groups);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The player's group name comes from players.yml and selects that group's ".Rechte" list here;
	 * the player's own ".Sonderrechte" list is added too. Each entry gets its own new attachment
	 * set to true, so calling this again adds more attachments rather than replacing the earlier
	 * ones. With no ".Gruppe" entry, getString yields null and the lookup path becomes
	 * "null.Rechte".
	 */
	public void givePlayerPermissions(Player p){
		players = new File_Players(plugin);
		new File_Groups(plugin);
		// Get the Permissions List
		List<String> sr = players.getConfiguration().getStringList(p.getName() + ".Sonderrechte");
		List<String> re = cfg.getStringList(players.getConfiguration().getString(p.getName() + ".Gruppe") + ".Rechte");
		
		for(int i = 0; i < sr.size(); i++){
			PermissionAttachment attach = p.addAttachment(plugin);
			attach.setPermission(sr.get(i), true);
		}
		for(int i = 0; i < re.size(); i++){
			PermissionAttachment attach = p.addAttachment(plugin);
			attach.setPermission(re.get(i), true);
		}
		
	}
	
	/**
	 * The default is changed only when the named group has a ".Rechte" path; otherwise nothing
	 * happens and nothing is reported.
	 */
	public void setStandardGroup(String sg){
		new File_Groups(plugin);
		if(cfg.contains(sg + ".Rechte")){
			cfg.set("GlobaleEinstellungen.Standard", sg);
			try {
				cfg.save(groups);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
