package de.priraLor;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Before;

/**
 * Loads MagicWand on the stand-in server from plugin.yml, with a fresh config, and lets Alice (all
 * magicwand permissions) join facing Bob, two blocks in front of her, with Carol beside him.
 */
public abstract class ServerTest {
	/**
	 * The refusal a player gets without the needed permission.
	 */
	static final String NOP = "§9[MagicWand]§c: You dont have the Permission to use this.";
	static final File CONFIG = new File("plugins/MagicWand/config.yml");

	Server server;
	World world = new World();
	Player alice, bob, carol;

	@Before
	public void enable() throws Exception {
		// Deleting the file makes each test start from the defaults that enable writes.
		CONFIG.delete();
		server = new Server();
		server.load();
		// A get and a use permission for each kind, eight in all: magicwand.get.fire,
		// magicwand.use.fire, and so on.
		String[] permissions = new String[8];
		String[] kinds = { "fire", "wither", "ice", "explosion" };
		for (int i = 0; i < kinds.length; i++) {
			permissions[2 * i] = "magicwand.get." + kinds[i];
			permissions[2 * i + 1] = "magicwand.use." + kinds[i];
		}
		alice = server.join("Alice", new Location(world, 0.5, 64, 0.5), permissions);
		bob = server.join("Bob", new Location(world, 0.5, 64, 2.5));
		carol = server.join("Carol", new Location(world, 1.5, 64, 2.5));
	}

	/** Gives Alice the wand by its command word, right-clicks it and returns it. */
	ItemStack shoot(String word) {
		server.dispatch(alice, "magicwand " + word);
		// The held stack is read before the click, since a click on the last use removes the wand.
		ItemStack wand = alice.getItemInHand();
		server.rightClick(alice);
		return wand;
	}

	/** Lands the one projectile in flight on the target. */
	void land(Entity target) {
		// Copied to an array because landing removes the projectile from the list being walked.
		for (Entity entity : world.entities.toArray(new Entity[0])) {
			if (entity instanceof Projectile) {
				server.land((Projectile) entity, target);
			}
		}
	}

	/** The wand refuses a shot one tick before its cooldown ends and takes one at the end. */
	void assertCooldown(ItemStack wand, int ticks, String refused, String taken) {
		server.scheduler.run(ticks - 1);
		server.rightClick(alice);
		assertEquals(refused, uses(wand));
		server.scheduler.run(1);
		server.rightClick(alice);
		assertEquals(taken, uses(wand));
	}

	/**
	 * The uses count is always the last lore line.
	 */
	static String uses(ItemStack wand) {
		List<String> lore = wand.getItemMeta().getLore();
		return lore.get(lore.size() - 1);
	}

	/**
	 * Replaces the last lore line, the uses count, and stores the meta on the stack.
	 */
	static void setUses(ItemStack wand, String line) {
		ItemMeta meta = wand.getItemMeta();
		List<String> lore = meta.getLore();
		lore.set(lore.size() - 1, line);
		meta.setLore(lore);
		wand.setItemMeta(meta);
	}
}
