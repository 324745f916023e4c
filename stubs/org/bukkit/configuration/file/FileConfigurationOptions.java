// Stand-in for the Bukkit API (stubs/, not a server): only what LordPermission calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	String header;

	/** Saved as # lines on top of the file. */
	public FileConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}

	/** Nothing to do: no configuration here has defaults to copy. */
	public FileConfigurationOptions copyDefaults(boolean copyDefaults) {
		return this;
	}
}
