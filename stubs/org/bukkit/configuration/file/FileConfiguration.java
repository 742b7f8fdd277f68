// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
// Dotted paths such as firewand.cooldown are nested YAML maps; snakeyaml reads and writes the file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;

	/** The options are kept on the configuration itself. */
	public FileConfiguration options() {
		// Here options() is the configuration itself, where Bukkit returns a separate
		// FileConfigurationOptions object.
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public void addDefault(String path, Object value) {
		set(defaults, path, value);
	}

	public long getLong(String path) {
		Object value = get(path);
		// A value that is set but is no number gives 0 here, where Bukkit falls back to the
		// default.
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public boolean getBoolean(String path) {
		// Likewise a set value that is no Boolean gives false here, not the default as in Bukkit.
		return Boolean.TRUE.equals(get(path));
	}

	/** Writes the values, and with copyDefaults the defaults they lack, creating the folders. */
	public void save(File file) throws IOException {
		if (copyDefaults) {
			copy(defaults, "");
		}
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		}
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private void copy(Map<String, Object> from, String prefix) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			if (entry.getValue() instanceof Map) {
				copy(section(entry.getValue()), prefix + entry.getKey() + ".");
			} else if (find(values, prefix + entry.getKey()) == null) {
				set(values, prefix + entry.getKey(), entry.getValue());
			}
		}
	}

	private static Object find(Map<String, Object> root, String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? section(node).get(key) : null;
		}
		return node;
	}

	private static void set(Map<String, Object> root, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = root.get(keys[i]);
			if (!(next instanceof Map)) {
				next = new LinkedHashMap<String, Object>();
				root.put(keys[i], next);
			}
			root = section(next);
		}
		root.put(keys[keys.length - 1], value);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> section(Object node) {
		return (Map<String, Object>) node;
	}
}
