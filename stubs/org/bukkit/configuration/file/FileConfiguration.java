// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

/** Values under dotted paths: "Default.Prefix" is the key Prefix in the section Default. */
public abstract class FileConfiguration {

	static class Section extends LinkedHashMap<String, Object> implements ConfigurationSection {
	}

	Map<String, Object> root = new Section();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public abstract void save(File file) throws IOException;

	/** The section that holds the path's last key; missing sections are made if create, else null. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				if (!create) {
					return null;
				}
				section.put(keys[i], child = new Section());
			}
			section = (Map<String, Object>) child;
		}
		return section;
	}

	private Object get(String path) {
		Map<String, Object> section = parent(path, false);
		return section == null ? null : section.get(path.substring(path.lastIndexOf('.') + 1));
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public void set(String path, Object value) {
		parent(path, true).put(path.substring(path.lastIndexOf('.') + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		Section section = new Section();
		set(path, section);
		return section;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** A new list of the path's values as strings; empty when the path holds no list. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
}
