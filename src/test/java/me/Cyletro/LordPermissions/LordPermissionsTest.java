/*
 * Tests a permissions plugin end to end by feeding console lines such as "join Steve", "as Steve
 * lord reload" and "chat Steve hi" to Server.Console. It captures everything printed to standard
 * output. Each test starts from an empty plugins folder, so building the server enables the plugin
 * and writes its YAML files afresh. Tests then check the printed text, the files saved under
 * plugins/LordPermission and the nodes that online players hold. The order inside start and stop
 * matters: output is redirected before the server exists and restored only after the plugin is
 * disabled.
 */
package me.Cyletro.LordPermissions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the plugin through the stand-in server, in target/server with a fresh plugins/ folder. */
class LordPermissionsTest {

	/**
	 * Keeps the real standard output so stop can put it back; otherwise later tests would print
	 * into this test's buffer.
	 */
	private final PrintStream console = System.out;
	/**
	 * Every println from the server, the console sender and each player lands here.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server.Console server;

	@BeforeEach
	void start() throws Exception {
		File plugins = new File("plugins");
		if (plugins.exists()) {
			// Reverse path order deletes children before their folders, so each directory is empty
			// when File.delete reaches it; leftover files would carry groups such as Admin into
			// the next test.
			Files.walk(plugins.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
		// Autoflush is on and the encoding is UTF-8, so § arrives intact and nothing is held back
		// when run reads the buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Must follow the cleanup, since the constructor enables the plugin, which writes its
		// files into plugins/.
		server = new Server.Console();
	}

	@AfterEach
	void stop() {
		// Disabling happens while output is still captured, so nothing it prints reaches the real
		// console.
		server.plugin.onDisable();
		System.setOut(console);
	}

	/** Runs console lines and returns what they printed. */
	private String run(String... lines) throws Exception {
		// Clearing first makes the result cover only these lines, not the join or enable output of
		// earlier calls.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private YamlConfiguration file(String name) {
		// Reads the saved file anew on each call, so it shows what the plugin last wrote; a
		// missing file gives an empty configuration.
		return YamlConfiguration.loadConfiguration(new File("plugins/LordPermission", name));
	}

	private Player online(String name) {
		// Throws NoSuchElementException when the name is not online, for example after a kick.
		return server.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().get();
	}

	@Test
	void enablingWritesTheFilesAndRegistersLord() {
		assertTrue(new File("plugins/LordPermission/config.yml").exists());
		assertTrue(new File("plugins/LordPermission/players.yml").exists());
		YamlConfiguration groups = file("globalgroups.yml");
		assertEquals("Default", groups.getString("GlobaleEinstellungen.Standard"));
		assertEquals("&7[&eDefault&7]", groups.getString("Default.Prefix"));
		assertEquals("&6", groups.getString("Default.Suffix"));
		assertEquals(Arrays.asList("permissionsred.default", "permissionsred.example"), groups.getStringList("Default.Rechte"));
		assertNotNull(server.plugin.getCommand("lord"));
	}

	@Test
	void helpNeedsInfos() throws Exception {
		String[] help = run("lord").split("\n");
		assertEquals(10, help.length);
		assertEquals("§4>> §c/lord player permission remove [Name] [Recht]", help[9]);
		// Steve lacks lordpermission.infos, so only the join line prints and the command stays
		// silent.
		assertEquals("Steve joined the game\n", run("join Steve", "as Steve lord"));
	}

	@Test
	void eachSubcommandNeedsItsOwnNode() throws Exception {
		run("lord group permission add Default lordpermission.infos", "join Steve");
		// Holding lordpermission.infos grants neither create nor reload, so both print nothing and
		// no group is written.
		assertEquals("", run("as Steve lord group create Admin", "as Steve lord reload"));
		assertFalse(file("globalgroups.yml").contains("Admin"));
	}

	@Test
	void reloadHandsOutNodesAndKicks() throws Exception {
		run("join Alex", "join Steve", "lord group permission add Default lordpermission.infos", "lord player permission add Steve lordpermission.reload");
		Player steve = online("Steve");
		// Kicking inside the loop works because getOnlinePlayers returns a copy; players are
		// kicked in join order before the confirmation.
		assertEquals("Alex was kicked: You get new Permissions!\nSteve was kicked: You get new Permissions!\n§aAll Permissions are loaded!\n", run("lord reload"));
		// The old Player object keeps its nodes after the kick, because its permission map lives
		// on that instance.
		assertTrue(steve.hasPermission("lordpermission.infos") && steve.hasPermission("lordpermission.reload"));
		assertTrue(server.getOnlinePlayers().isEmpty());

		run("join Alex", "join Steve");
		// Steve's own message carries the [Steve] prefix that Online.sendMessage adds, even though
		// he was kicked before it was sent.
		assertEquals("Alex was kicked: §c§lYou get new Permissions!\nSteve was kicked: §c§lYou get new Permissions!\n"
				+ "[Steve] §aAll Groups and Players Permissions will be loaded new!\n", run("as Steve lord reload"));
	}

	@Test
	void groupCreate() throws Exception {
		assertEquals("§aThe Group §fAdmin §awas sucessfully created!\n", run("lord group create Admin"));
		YamlConfiguration groups = file("globalgroups.yml");
		assertEquals("&7[&eAdmin&7]", groups.getString("Admin.Prefix"));
		assertEquals("&f", groups.getString("Admin.Suffix"));
		assertEquals(Arrays.asList("permissionsred.default", "permissionsred.example"), groups.getStringList("Admin.Rechte"));
		assertEquals("§cThis Group already exist!\n", run("lord group create Admin"));
	}

	@Test
	void groupSet() throws Exception {
		run("join Steve", "lord group create Admin");
		assertEquals("§fSteve §ahas been settet in the Group Admin\n", run("lord group set Steve Admin"));
		assertEquals("§cThe Group does no exist!\n§cUse §f/lord group create [Name] §c, to create a new Group!\n", run("lord group set Steve Mods"));
		// Bob never joined, so the command is refused and players.yml gets no Bob entry.
		assertEquals("§cThis Player never played on this server!\n", run("lord group set Bob Admin"));
		assertEquals("Admin", file("players.yml").getString("Steve.Gruppe"));
		assertFalse(file("players.yml").contains("Bob"));
	}

	@Test
	void groupEditDefault() throws Exception {
		run("lord group create Admin");
		assertEquals("§fAdmin §ais now the default group!\n", run("lord group edit Admin default"));
		run("join Steve");
		// A player joining after the change is stored under the new default group.
		assertEquals("Admin", file("players.yml").getString("Steve.Gruppe"));
		assertTrue(run("lord group edit Mods default").startsWith("§cThis Group doesnt exist!"));
		assertEquals("Admin", file("globalgroups.yml").getString("GlobaleEinstellungen.Standard"));
	}

	@Test
	void groupEditPrefixAndSuffix() throws Exception {
		assertEquals("§aThe new Prefix has been saved!\n§aThe new Suffix has been saved!\n",
				run("lord group edit Default prefix &c[Boss]", "lord group edit Default suffix &b"));
		assertEquals("&c[Boss]", file("globalgroups.yml").getString("Default.Prefix"));
		run("join Steve");
		// &c becomes §c and &b becomes §b; the line reads prefix, name, colon, then suffix and
		// message.
		assertEquals("§c[Boss] Steve: §bhi\n", run("chat Steve hi"));
	}

	@Test
	void groupPermissionAddAndRemove() throws Exception {
		run("lord group permission add Default node.fly");
		assertEquals(Arrays.asList("permissionsred.default", "permissionsred.example", "node.fly"), file("globalgroups.yml").getStringList("Default.Rechte"));
		run("join Steve");
		assertTrue(online("Steve").hasPermission("node.fly"));
		run("lord group permission remove Default node.fly");
		assertEquals(2, file("globalgroups.yml").getStringList("Default.Rechte").size());
	}

	@Test
	void playerPermissionAddAndRemove() throws Exception {
		run("join Steve", "lord player permission add Steve node.fly");
		assertTrue(file("players.yml").getStringList("Steve.Sonderrechte").contains("node.fly"));
		run("lord player permission remove Steve node.fly");
		assertFalse(file("players.yml").getStringList("Steve.Sonderrechte").contains("node.fly"));
		// Without add or remove the command only reports bad syntax.
		assertEquals("§cWrong Sytax!\n", run("lord player permission Steve"));
		assertEquals("§cThis Player never joint this Server!\n", run("lord player permission add Bob node.fly"));
	}

	@Test
	void loginStoresNewPlayersAndJoinGivesNodes() throws Exception {
		run("join Steve");
		assertEquals("Default", file("players.yml").getString("Steve.Gruppe"));
		for (String node : Arrays.asList("permissionsred.default", "permissionsred.example", "permissionsred.use", "permissionsred.config")) {
			assertTrue(online("Steve").hasPermission(node), node);
		}
		// Joining again must not reset a known player's group, which is why Admin survives.
		run("lord group create Admin", "lord group set Steve Admin", "join Steve");
		assertEquals("Admin", file("players.yml").getString("Steve.Gruppe"));
	}

	@Test
	void chatShowsTheOwnGroupsPrefixAndSuffix() throws Exception {
		run("join Steve", "lord group create Admin", "lord group set Steve Admin");
		// Admin's saved prefix &7[&eAdmin&7] and suffix &f show here as translated § codes.
		assertEquals("§7[§eAdmin§7] Steve: §fhello there\n", run("chat Steve hello there"));
	}
}
