// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** The file's values, and its # lines on top as the header; a missing file gives an empty one. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (!file.exists()) {
			return config;
		}
		try {
			String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			List<String> header = new ArrayList<>();
			for (String line : text.split("\n")) {
				if (!line.startsWith("# ")) {
					break;
				}
				header.add(line.substring(2));
			}
			if (!header.isEmpty()) {
				config.options().header(String.join("\n", header));
			}
			Map<String, Object> root = new Yaml().load(text);
			if (root != null) {
				config.root = root;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	/** Writes the header and the values in block style, making missing folders. */
	@Override
	public void save(File file) throws IOException {
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String text = root.isEmpty() ? "" : new Yaml(style).dump(root);
		if (options().header != null) {
			text = "# " + options().header.replace("\n", "\n# ") + "\n" + text;
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
