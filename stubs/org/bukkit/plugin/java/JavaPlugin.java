// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {

	public Server getServer() {
		return Bukkit.getServer();
	}

	/** The command that plugin.yml declares under that name, else null. */
	public PluginCommand getCommand(String name) {
		return getServer().commands.get(name);
	}

	public void onEnable() {
	}
}
