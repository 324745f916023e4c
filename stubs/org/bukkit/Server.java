// Stand-in for the Bukkit server (stubs/), not a Minecraft server: it loads the plugin that
// plugin.yml names and drives it with console lines, as README.md shows.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public interface Server {

	/** A copy, so that a plugin may kick players while it walks through them. */
	Collection<? extends Player> getOnlinePlayers();

	ConsoleCommandSender getConsoleSender();

	PluginManager getPluginManager();

	/** The start: enables the plugin, runs each line of standard input, then disables the plugin. */
	static void main(String[] args) throws Exception {
		Console server = new Console();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
		server.plugin.onDisable();
	}

	/** The server: the online players, the console, the event handlers and the one plugin. */
	class Console implements Server, PluginManager {

		private final List<Player> online = new ArrayList<>();
		private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<>();
		public final JavaPlugin plugin;

		private final ConsoleCommandSender console = new ConsoleCommandSender() {
			public void sendMessage(String message) {
				System.out.println(message);
			}

			/** The console holds every permission. */
			public boolean hasPermission(String node) {
				return true;
			}
		};

		/** Loads the plugin that plugin.yml on the classpath names, and enables it. */
		public Console() throws ReflectiveOperationException {
			Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
			plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
			plugin.init(this, description);
			plugin.onEnable();
		}

		public Collection<Player> getOnlinePlayers() {
			return new ArrayList<>(online);
		}

		public ConsoleCommandSender getConsoleSender() {
			return console;
		}

		public PluginManager getPluginManager() {
			return this;
		}

		public void registerEvents(Listener listener, Plugin plugin) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					handlers.add(new AbstractMap.SimpleEntry<>(listener, method));
				}
			}
		}

		/** Calls each handler that takes the event, in priority order. */
		private void fire(Object event) throws ReflectiveOperationException {
			for (EventPriority priority : EventPriority.values()) {
				for (Map.Entry<Listener, Method> handler : handlers) {
					Method method = handler.getValue();
					if (method.getAnnotation(EventHandler.class).priority() == priority && method.getParameterTypes()[0].isInstance(event)) {
						method.invoke(handler.getKey(), event);
					}
				}
			}
		}

		/** One console line: join NAME, chat NAME TEXT..., as NAME COMMAND ARGS..., or COMMAND ARGS... */
		public void run(String line) throws ReflectiveOperationException {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join") && words.length == 2) {
				Player player = new Online(words[1]);
				fire(new PlayerLoginEvent(player));
				online.add(player);
				fire(new PlayerJoinEvent(player));
				System.out.println(words[1] + " joined the game");
			} else if ((words[0].equals("chat") || words[0].equals("as")) && words.length > 2) {
				Player player = online.stream().filter(p -> p.getName().equals(words[1])).findFirst().orElse(null);
				String[] rest = Arrays.copyOfRange(words, 2, words.length);
				if (player == null) {
					System.out.println(words[1] + " is not online");
				} else if (words[0].equals("as")) {
					command(player, rest);
				} else {
					AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, String.join(" ", rest));
					fire(event);
					System.out.println(String.format(event.getFormat(), player.getName(), event.getMessage()));
				}
			} else if (!words[0].isEmpty()) {
				command(console, words);
			}
		}

		private void command(CommandSender sender, String[] words) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command == null) {
				System.out.println("Unknown command");
			} else {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}

		/** A player for one connection. Players are not operators: a node is held only when set true. */
		private class Online implements Player {

			private final String name;
			private final Map<String, Boolean> permissions = new HashMap<>();

			Online(String name) {
				this.name = name;
			}

			public String getName() {
				return name;
			}

			public void sendMessage(String message) {
				System.out.println("[" + name + "] " + message);
			}

			public boolean hasPermission(String node) {
				return permissions.getOrDefault(node, false);
			}

			public PermissionAttachment addAttachment(Plugin plugin) {
				return new PermissionAttachment(permissions);
			}

			public void kickPlayer(String message) {
				online.remove(this);
				System.out.println(name + " was kicked: " + message);
			}
		}
	}
}
