/*
 * Handles the /lord command, which edits the group and player YAML stores and reapplies
 * permissions to online players. Each branch that touches data first replaces the File_Groups or
 * File_Players field with a fresh instance, so it works on the file as it is now, then edits the
 * configuration in memory and calls saveConfiguration to write it back. A group counts as existing
 * when its ".Rechte" path is present, and a player as known when its ".Gruppe" path is present.
 * Every path returns true, so arguments that match no branch just produce no reply.
 */
package me.Cyletro.LordPermissions.Commands;

import java.util.Arrays;
import java.util.List;

import me.Cyletro.LordPermissions.Files.File_Groups;
import me.Cyletro.LordPermissions.Files.File_Players;
import me.Cyletro.LordPermissions.Main.LordPermissions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Lord implements CommandExecutor {

	
	/**
	 * Each branch that uses this field replaces it before reading, so its earlier contents are
	 * never relied on.
	 */
	private File_Groups groups;
	private File_Players players;
	private LordPermissions plugin;
	
	/**
	 * Building both wrappers here creates their files on first use, and File_Groups also seeds its
	 * Default group.
	 */
	public CMD_Lord(LordPermissions plugin){
		this.plugin = plugin;
		groups = new File_Groups(plugin);
		players = new File_Players(plugin);
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Without lordpermission.infos the sender gets no output at all, not even the help list,
		// yet the method still returns true.
		if(cmd.getName().equalsIgnoreCase("lord") && cs.hasPermission("lordpermission.infos")){
			if(args.length == 0){
				cs.sendMessage("§4>> §c/lord reload §c-- Reload the Plugin");
				cs.sendMessage("§4>> §c/lord group create [Name]");
				cs.sendMessage("§4>> §c/lord group edit [Name] default");
				cs.sendMessage("§4>> §c/lord group edit [Name] prefix [Prefix]");
				cs.sendMessage("§4>> §c/lord group edit [Name] suffix [Suffix]");
				cs.sendMessage("§4>> §c/lord group permission add [Name] [Permission]");
				cs.sendMessage("§4>> §c/lord group permission remove [Name] [Permission]");
				cs.sendMessage("§4>> §c/lord group set [Player] [Group]");
				cs.sendMessage("§4>> §c/lord player permission add [Name] [Recht]");
				cs.sendMessage("§4>> §c/lord player permission remove [Name] [Recht]");
				return true;
			}
			
			/*
			 *  Reload the groups and the permissions of all online players
			 */
			
			if(args.length == 1 && args[0].equalsIgnoreCase("reload") && cs.hasPermission("lordpermission.reload")){
				if(cs instanceof Player){
					groups = new File_Groups(plugin);
					for(Player p : plugin.getServer().getOnlinePlayers()){
						groups.givePlayerPermissions(p);
						p.kickPlayer("§c§lYou get new Permissions!");
					}
					cs.sendMessage("§aAll Groups and Players Permissions will be loaded new!");
				} else {
					plugin.loadFiles();
					groups = new File_Groups(plugin);
					for(Player p : plugin.getServer().getOnlinePlayers()){
						groups.givePlayerPermissions(p);
						p.kickPlayer("You get new Permissions!");
					}
					plugin.getServer().getConsoleSender().sendMessage("§aAll Permissions are loaded!");
				}
			}
			// This needs at least two arguments; each sub-branch then checks its own exact length.
			if(args.length > 1 && args[0].equalsIgnoreCase("group")){
				if(args.length == 3 && args[1].equalsIgnoreCase("create") && cs.hasPermission("lordpermission.create")){
					groups = new File_Groups(plugin);
					// The ".Rechte" path is the marker for an existing group, the same test the
					// set, edit and permission branches use.
					if(groups.getConfiguration().contains(args[2] + ".Rechte")){
						cs.sendMessage("§cThis Group already exist!");
						return true;
					}
					// For example, "/lord group create Admin" stores prefix "&7[&eAdmin&7]",
					// suffix "&f" and two starting permissions under Admin.
					groups.getConfiguration().createSection(args[2] + ".Prefix");
					groups.getConfiguration().set(args[2] + ".Prefix", "&7["+"&e"+args[2]+"&7]");
					groups.getConfiguration().createSection(args[2] + ".Suffix");
					groups.getConfiguration().set(args[2] + ".Suffix", "&f");
					groups.getConfiguration().createSection(args[2] + ".Rechte");
					String[] re = {"permissionsred.default", "permissionsred.example"};
					groups.getConfiguration().set(args[2] + ".Rechte", Arrays.asList(re));
					groups.saveConfiguration();
					cs.sendMessage("§aThe Group §f"+args[2]+" §awas sucessfully created!");
					return true;
				}
			
			/*
			 * Set the Player to a group
			 */
				
				if(args.length == 4 && args[1].equalsIgnoreCase("set") && cs.hasPermission("lordpermission.set")){
					groups = new File_Groups(plugin);
					players = new File_Players(plugin);
					// The group is checked before the player. The player must already have a
					// ".Gruppe" entry, which is the entry createPlayerData writes.
					if(!groups.getConfiguration().contains(args[3] + ".Rechte")){
						cs.sendMessage("§cThe Group does no exist!");
						cs.sendMessage("§cUse §f/lord group create [Name] §c, to create a new Group!");
						return true;
					}
					if(!players.getConfiguration().contains(args[2] + ".Gruppe")){
						cs.sendMessage("§cThis Player never played on this server!");
						return true;
					}
					// Only the stored group name changes; permissions attached to an online player
					// are applied separately by givePlayerPermissions.
					players.getConfiguration().set(args[2] + ".Gruppe", args[3]);
					players.saveConfiguration();
					cs.sendMessage("§f"+args[2]+" §ahas been settet in the Group " + args[3]);
					return true;
				}
				
				/*
				 *  Edit Prefixes, Suffix, Default Group, ...
				 */
			
				
				if(args[1].equalsIgnoreCase("edit") && cs.hasPermission("lordpermission.edit")){
					// This branch has no return of its own, so after it runs, control continues
					// through the remaining checks to the final return.
					if(args.length == 4 && args[3].equalsIgnoreCase("default")){
						groups = new File_Groups(plugin);
						if(!groups.getConfiguration().contains(args[2] + ".Rechte")){
							cs.sendMessage("§cThis Group doesnt exist!");
							cs.sendMessage("§cUse §f/lord group create [Name] §c, to create a new group!");
							return true;
						}
						// setStandardGroup checks that the group exists again and changes nothing
						// if it does not.
						groups.setStandardGroup(args[2]);
						cs.sendMessage("§f"+args[2]+" §ais now the default group!");
					}
					// args[3] chooses prefix or suffix and args[4] is stored as typed. Any other
					// word in args[3] returns without a message.
					if(args.length == 5){
						groups = new File_Groups(plugin);
						if(!groups.getConfiguration().contains(args[2] + ".Rechte")){
							cs.sendMessage("§cThis group doesnt exist!");
							cs.sendMessage("§cUse §f/lord group create [Name] §c, to create a new group!");
							return true;
						}
						if(args[3].equalsIgnoreCase("prefix") && cs.hasPermission("lordpermission.prefix")){
							groups.getConfiguration().set(args[2] + ".Prefix", args[4]);
							groups.saveConfiguration();
							cs.sendMessage("§aThe new Prefix has been saved!");
						}
						if(args[3].equalsIgnoreCase("suffix") && cs.hasPermission("lordpermission.suffix")){
							groups.getConfiguration().set(args[2] + ".Suffix", args[4]);
							groups.saveConfiguration();
							cs.sendMessage("§aThe new Suffix has been saved!");
						}
						return true;
					}
				}
				
				/*
				 *  Edit the Permissions from the group
				 */
				
				if(args[1].equalsIgnoreCase("permission") && args.length > 3){
					groups = new File_Groups(plugin);
					if(!groups.getConfiguration().contains(args[3] + ".Rechte")){
						cs.sendMessage("§cThis group doesnt exist!");
						cs.sendMessage("§cUse §f/lord group create [Name] §c, to create a new group!");
						return true;
					}
					if(args.length == 5){
						if(args[2].equalsIgnoreCase("add") && cs.hasPermission("lordpermission.add")){
							// getStringList gives an empty list for a missing path, and add
							// appends without checking for duplicates. List.remove below drops
							// only the first match: adding "a.b" twice and removing it once leaves
							// one "a.b".
							List<String> re = groups.getConfiguration().getStringList(args[3] + ".Rechte");
							re.add(args[4]);
							groups.getConfiguration().set(args[3] + ".Rechte", re);
							groups.saveConfiguration();
							cs.sendMessage("§aThe Permissions §f"+args[4]+" §ahas been addet in the group "+args[3]);
						}
						
						if(args[2].equalsIgnoreCase("remove") && cs.hasPermission("lordpermission.remove")){
							List<String> re = groups.getConfiguration().getStringList(args[3] + ".Rechte");
							re.remove(args[4]);
							groups.getConfiguration().set(args[3] + ".Rechte", re);
							groups.saveConfiguration();
							cs.sendMessage("§aThe Permission §f"+args[4]+" §ahas been removed from the group "+args[3]);
						}
						return true;
					}
				}
				
			}
			
			/*
			 * Edit the Permissions from the player
			 */
			
			if(args[0].equalsIgnoreCase("player") && cs.hasPermission("lordpermission.player")){
				if(args.length != 5 || !args[1].equalsIgnoreCase("permission")){
					cs.sendMessage("§cWrong Sytax!");
					return true;
				}
				players = new File_Players(plugin);
				// A player without a ".Gruppe" entry is refused, so a ".Sonderrechte" list is only
				// ever written for names that already have an entry.
				if(!players.getConfiguration().contains(args[3] + ".Gruppe")){
					cs.sendMessage("§cThis Player never joint this Server!");
					return true;
				}
				if(args[2].equalsIgnoreCase("add") && cs.hasPermission("lordpermission.add")){
					List<String> sr = players.getConfiguration().getStringList(args[3] + ".Sonderrechte");
					sr.add(args[4]);
					players.getConfiguration().set(args[3] + ".Sonderrechte", sr);
					players.saveConfiguration();
					cs.sendMessage("§aThe Permission §f"+args[4]+" §ahas been addet to the player "+args[3]);
					return true;
				}
				if(args[2].equalsIgnoreCase("remove") && cs.hasPermission("lordpermission.remove")){
					List<String> sr = players.getConfiguration().getStringList(args[3] + ".Sonderrechte");
					sr.remove(args[4]);
					players.getConfiguration().set(args[3] + ".Sonderrechte", sr);
					players.saveConfiguration();
					cs.sendMessage("§aThe Permission §f"+args[4]+" §ahas been removed from the player "+args[3]);
					return true;
				}
			}
			
		}
		// This is reached when no branch returned earlier, including failed permission checks and
		// unmatched arguments.
		return true;
	}
}
