// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
	private final YamlConfiguration yaml;

	public PluginDescriptionFile(InputStream in) {
		// No checks: a missing name or main is accepted, where Bukkit throws.
		yaml = YamlConfiguration.loadConfiguration(in);
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getVersion() {
		return yaml.getString("version");
	}
}
