/*
 * Tests the fire and wither wands end to end. Alice shoots, the projectile is landed on Bob, and
 * each test checks burn time, potion effects, the firework shown, the uses left in the last lore
 * line, or the cooldown. Carol stands beside Bob and is hit too, while the shooter is spared.
 */
package de.priraLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.priraLor.recipes.SetupRecipes;

import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class FireWitherTest extends ServerTest {

	@Test
	public void fireWandSetsAllButTheShooterAlight() {
		ItemStack wand = shoot("firewand");
		assertEquals("§7Uses: [249/250]", uses(wand));
		land(bob);
		assertTrue(bob.fireTicks >= 100 && bob.fireTicks < 170);
		assertTrue(carol.fireTicks >= 100 && carol.fireTicks < 170);
		assertEquals(0, alice.fireTicks);
		assertTrue(world.shown.get(0).startsWith("firework [[RED] BURST trail] power 0"));
	}

	@Test
	public void witherWandWithersAllButTheShooter() {
		ItemStack wand = shoot("witherwand");
		assertEquals("§7Uses: [999/1000]", uses(wand));
		land(bob);
		assertTrue(bob.effects.toString().contains("WITHER 0 for 100 ticks"));
		assertTrue(carol.effects.toString().contains("WITHER 0 for 100 ticks"));
		assertTrue(alice.effects.isEmpty());
		assertTrue(world.shown.get(0).startsWith("firework [[GRAY] BALL_LARGE trail] power 0"));
	}

	/** Each shot after the cooldown takes one use, from each pair's first number to its second; the last use removes the wand. */
	void countDown(String word, int cooldown, String max, String... left) {
		ItemStack wand = shoot(word);
		for (int i = 0; i < left.length; i += 2) {
			// Cooldowns run in ticks at 20 per configured second: firewand's 2 gives 40 and
			// witherwand's 1 gives 20.
			server.scheduler.run(cooldown);
			// Setting the count directly spares hundreds of shots; with left[i] at 10 the line
			// reads [10/250], and one shot must leave [9/250].
			setUses(wand, "§7Uses: [" + left[i] + max);
			server.rightClick(alice);
			assertEquals("§7Uses: [" + left[i + 1] + max, uses(wand));
		}
		// After the pair 1 to 0 the held slot 0 is empty, because the last use removed the wand.
		assertNull(alice.getInventory().getItem(0));
	}

	@Test
	public void usesCountDownToTheLast() {
		countDown("firewand", 40, "/250]", "100", "99", "10", "9", "2", "1", "1", "0");
		countDown("witherwand", 20, "/1000]", "100", "99", "10", "9", "2", "1", "1", "0");
	}

	@Test
	public void cooldownRefusesASecondShotUntilItEnds() {
		assertCooldown(shoot("firewand"), 40, "§7Uses: [249/250]", "§7Uses: [248/250]");
		// The wither wand goes to the next free slot, 1, behind the fire wand, so Alice must hold
		// that slot.
		alice.getInventory().heldItemSlot = 1;
		assertCooldown(shoot("witherwand"), 20, "§7Uses: [999/1000]", "§7Uses: [998/1000]");
	}

	@Test
	public void withoutPermissionTheWandRefuses() {
		SetupRecipes sr = new SetupRecipes();
		bob.getInventory().addItem(sr.ironWand(), sr.diamondWand());
		server.rightClick(bob);
		bob.getInventory().heldItemSlot = 1;
		server.rightClick(bob);
		// Bob has no magicwand permissions, so each click only sends the refusal and both wands
		// keep full uses.
		assertEquals(Collections.nCopies(2, NOP), bob.messages);
		assertEquals("§7Uses: [250/250]", uses(bob.getInventory().getItem(0)));
		assertEquals("§7Uses: [1000/1000]", uses(bob.getInventory().getItem(1)));
	}

	@Test
	public void fireWandOutsideTheFirstSlotIsMendedWhenTheCooldownEnds() {
		// The diamond fills slot 0, so the fire wand lands in slot 1.
		alice.getInventory().addItem(new ItemStack(Material.DIAMOND));
		alice.getInventory().heldItemSlot = 1;
		ItemStack wand = shoot("firewand");
		server.scheduler.run(1);
		assertEquals(226, wand.getDurability());
		server.scheduler.run(39);
		assertEquals(1, wand.getDurability());
	}
}
