// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
// Besides the server's own members it holds the host's actions (load, join, dispatch, tabComplete,
// rightClick, land, move, breakBlock; the scheduler's run for ticks), used by the example and the
// tests only.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final List<ShapedRecipe> recipes = new ArrayList<>();
	public final Map<String, Player> players = new HashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	/** The new server is the one that Bukkit fronts. */
	public Server() {
		// Each new server replaces the last; Bukkit's setServer refuses a second one.
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Loads the plug-in whose main class plugin.yml names, joins its commands and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		for (Map.Entry<String, Map<String, String>> command : declared.entrySet()) {
			commands.put(command.getKey(), new PluginCommand(command.getValue().get("usage")));
		}
		plugin.onEnable();
		return plugin;
	}

	public Player join(String name, Location at, String... permissions) {
		Player player = new Player(name, permissions);
		player.teleport(at);
		at.getWorld().entities.add(player);
		players.put(name, player);
		return player;
	}

	/** Runs a typed command line; when its executor returns false the sender gets the usage. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		// An unknown command throws here; Bukkit's dispatchCommand returns false.
		PluginCommand command = commands.get(words[0]);
		if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	public List<String> tabComplete(CommandSender sender, String line) {
		String[] words = line.split(" ", -1);
		PluginCommand command = commands.get(words[0]);
		return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void rightClick(Player player) {
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
	}

	/** The projectile reaches the target: it is damaged, the projectile hits and is gone. */
	public void land(Projectile projectile, Entity target) {
		projectile.teleport(target.getLocation());
		pluginManager.callEvent(new EntityDamageByEntityEvent(projectile, target));
		pluginManager.callEvent(new ProjectileHitEvent(projectile));
		projectile.getWorld().entities.remove(projectile);
	}

	/** The player walks to the location, unless a listener cancels the move or teleports them. */
	public void move(Player player, Location to) {
		Location from = player.location;
		PlayerMoveEvent event = new PlayerMoveEvent(player, to);
		pluginManager.callEvent(event);
		if (!event.isCancelled() && player.location == from) {
			player.teleport(to);
		}
	}

	public void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			block.breakNaturally();
		}
	}
}
