// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
