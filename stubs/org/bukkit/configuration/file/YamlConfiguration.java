// Stand-in for Bukkit's YamlConfiguration, over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		// A top level that is not a map throws here; Bukkit logs it instead.
		Map<String, Object> root = new Yaml().load(in);
		if (root != null) {
			config.root = root;
		}
		return config;
	}
}
