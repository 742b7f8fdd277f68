/*
 * Tests enabling and the command side: the default config and recipes, /magicwand handing out each
 * wand or the usage, tab completion, a recipe switched off, the explosion wand's path and blast,
 * and how cooldowns time the next shot.
 */
package de.priraLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.junit.Test;

public class PluginTest extends ServerTest {
	/**
	 * Server.dispatch sends this when the executor returns false, with <command> in the plugin.yml
	 * usage replaced by magicwand.
	 */
	static final String USAGE = "/magicwand <firewand|witherwand|icewand|explosionwand>";

	static List<String> results(Server server) {
		List<String> names = new ArrayList<String>();
		for (ShapedRecipe recipe : server.recipes) {
			names.add(recipe.getResult().getItemMeta().getDisplayName());
		}
		return names;
	}

	@Test
	public void enableWritesTheDefaultConfigAndAddsFourRecipes() {
		// ServerTest deletes the file before each enable, so this reads the defaults that enable
		// just wrote.
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(CONFIG);
		assertEquals(2, cfg.getLong("firewand.cooldown"));
		assertEquals(1, cfg.getLong("witherwand.cooldown"));
		assertEquals(5, cfg.getLong("icewand.cooldown"));
		assertEquals(10, cfg.getLong("explosionwand.cooldown"));
		assertTrue(cfg.getBoolean("firewand.enablerecipe") && cfg.getBoolean("explosionwand.enablerecipe"));
		assertEquals(Arrays.asList("§8Wither Wand", "§cFire Wand", "§bIce Wand", "§6Explosion Wand"), results(server));
	}

	@Test
	public void eachWordGivesItsWand() {
		// The mixed-case ExplosionWand shows the word is matched regardless of case.
		String[][] wands = { { "firewand", "IRON_HOE", "§cFire Wand" }, { "witherwand", "DIAMOND_HOE", "§8Wither Wand" },
				{ "icewand", "GOLD_HOE", "§bIce Wand" }, { "ExplosionWand", "WOOD_HOE", "§6Explosion Wand" } };
		for (int slot = 0; slot < wands.length; slot++) {
			server.dispatch(alice, "magicwand " + wands[slot][0]);
			// Each wand goes to the next free slot, so the loop index is also the slot and the
			// message index.
			ItemStack wand = alice.getInventory().getItem(slot);
			assertEquals(wands[slot][1], wand.getType().name());
			assertEquals(wands[slot][2], wand.getItemMeta().getDisplayName());
			assertEquals("§9[MagicWand]§7: here is your " + wands[slot][2], alice.messages.get(slot));
		}
	}

	@Test
	public void refusalsAndMisuseGetTheUsage() {
		server.dispatch(bob, "magicwand icewand");
		// Bob, lacking permission, gets the refusal and then the usage, and no wand.
		assertEquals(Arrays.asList(NOP, USAGE), bob.messages);
		assertNull(bob.getInventory().getItem(0));
		server.dispatch(alice, "magicwand");
		server.dispatch(alice, "magicwand stonewand");
		assertEquals(Arrays.asList(USAGE, USAGE), alice.messages);
		List<String> console = new ArrayList<String>();
		// A sender that is no player, here a lambda into a list, gets only the usage.
		server.dispatch(console::add, "magicwand firewand");
		assertEquals(Collections.singletonList(USAGE), console);
	}

	@Test
	public void tabCompletesTheFirstArgument() {
		// split with limit -1 keeps the empty word after the space, so args is one empty string
		// and every word matches.
		assertEquals(Arrays.asList("firewand", "witherwand", "icewand", "explosionwand"), server.tabComplete(alice, "magicwand "));
		assertEquals(Collections.singletonList("icewand"), server.tabComplete(alice, "magicwand IC"));
		assertTrue(server.tabComplete(alice, "magicwand firewand f").isEmpty());
	}

	@Test
	public void aRecipeSwitchedOffIsLeftOut() throws Exception {
		Files.write(CONFIG.toPath(), "icewand:\n  enablerecipe: false\n".getBytes(StandardCharsets.UTF_8));
		// A new Server becomes the one Bukkit fronts and loads the plugin again from the edited
		// file; only icewand's recipe is dropped.
		Server restarted = new Server();
		restarted.load();
		assertEquals(Arrays.asList("§8Wither Wand", "§cFire Wand", "§6Explosion Wand"), results(restarted));
	}

	@Test
	public void explosionWandExplodesAtTheBlockLookedAtAfterTwentySteps() {
		// Alice faces +z with yaw 0, so this stone at z 12 is the block she looks at.
		world.getBlockAt(0, 65, 12).setType(Material.STONE);
		ItemStack wand = shoot("explosionwand");
		assertEquals("§7Uses: [99/100]", uses(wand));
		server.scheduler.run(38);
		assertEquals(19, world.shown.size());
		assertTrue(world.shown.get(0).startsWith("firework [[ORANGE] BURST] power 0 at 0.0 65.0 1.0"));
		server.scheduler.run(1);
		assertEquals("explosion 4.0 at 0.0 65.0 12.0", world.shown.get(20));
		server.rightClick(alice);
		// Only 39 ticks have passed of the 200 that the default 10 seconds give, so the click
		// takes no use.
		assertEquals("§7Uses: [99/100]", uses(wand));
	}

	@Test
	public void anEditedCooldownHoldsFromTheNextShot() throws Exception {
		Files.write(CONFIG.toPath(), "explosionwand:\n  cooldown: 3\n".getBytes(StandardCharsets.UTF_8));
		assertCooldown(shoot("explosionwand"), 60, "§7Uses: [99/100]", "§7Uses: [98/100]");
		// The shot leaves the edited value in the file instead of writing back the default 10.
		assertEquals(3, YamlConfiguration.loadConfiguration(CONFIG).getLong("explosionwand.cooldown"));
	}

	@Test
	public void eachCooldownEndsPastAnUnnamedItemBeforeTheWand() {
		ItemStack unnamed = new ItemStack(Material.DIAMOND);
		// The diamond gets meta but no display name and holds slot 0, ahead of each wand.
		unnamed.setItemMeta(unnamed.getItemMeta());
		alice.getInventory().addItem(unnamed);
		String[] words = { "icewand", "firewand", "explosionwand" };
		int[] durability = { 3, 1, 1 };
		for (int i = 0; i < words.length; i++) {
			alice.getInventory().heldItemSlot = i + 1;
			ItemStack wand = shoot(words[i]);
			// 400 ticks outlast every default cooldown, the longest being explosionwand's 200.
			server.scheduler.run(400);
			assertEquals(words[i], durability[i], wand.getDurability());
		}
	}
}
