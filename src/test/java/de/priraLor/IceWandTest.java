/*
 * Tests the ice wand. A hit on a player cages them in ice with poison, harm and slowness, pins
 * them in place for sixty ticks, and stops only them from breaking the cage, while a mob hit gets
 * no cage. Blocks are checked at fixed positions around Bob, whose feet block is 0 64 2.
 */
package de.priraLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class IceWandTest extends ServerTest {
	/** Bob's cage: feet, head, above the head and the four sides of the head. */
	static final int[][] CAGE = { { 0, 64, 2 }, { 0, 65, 2 }, { 0, 66, 2 }, { 1, 65, 2 }, { 0, 65, 3 }, { -1, 65, 2 }, { 0, 65, 1 } };

	/**
	 * World keeps one Block per position, so the same object comes back and assertSame can compare
	 * blocks.
	 */
	Block block(int[] at) {
		return world.getBlockAt(at[0], at[1], at[2]);
	}

	@Test
	public void iceWandCagesAndPoisonsThePlayerHit() {
		ItemStack wand = shoot("icewand");
		assertEquals("§7Uses: [99/100]", uses(wand));
		land(bob);
		for (int[] at : CAGE) {
			assertEquals(Material.ICE, block(at).getType());
		}
		String effects = bob.effects.toString();
		assertTrue(effects, effects.contains("POISON 1 for 150 ticks") && effects.contains("HARM 0 for 1 ticks") && effects.contains("SLOW 0 for 100 ticks"));
		assertTrue(carol.effects.toString().contains("POISON 1 for 150 ticks"));
		assertTrue(alice.effects.isEmpty());
		assertTrue(world.shown.get(0).startsWith("firework [[AQUA] BURST trail] power 0"));
		assertTrue(world.shown.contains("MOBSPAWNER_FLAMES at 0.5 64.0 2.5") && world.shown.contains("ANVIL_LAND at 0.5 64.0 2.5"));
	}

	@Test
	public void pinnedWhileFrozenAndFreeAfterSixtyTicks() {
		// A stone side block shows that the release clears only the ice it placed: after sixty
		// ticks that side is still stone and the rest is air.
		block(CAGE[3]).setType(Material.STONE);
		shoot("icewand");
		land(bob);
		Location away = new Location(world, 0.5, 64, 6.5);
		// The move is undone while Bob is frozen, so he stays in his feet block.
		server.move(bob, away);
		assertSame(block(CAGE[0]), bob.getLocation().getBlock());
		server.scheduler.run(60);
		for (int[] at : CAGE) {
			assertEquals(at == CAGE[3] ? Material.STONE : Material.AIR, block(at).getType());
		}
		server.move(bob, away);
		assertSame(away.getBlock(), bob.getLocation().getBlock());
	}

	@Test
	public void aSecondFreezeEndsSixtyTicksAfterItsHit() throws Exception {
		// A one-second cooldown, 20 ticks, lets Alice shoot again 30 ticks after the first hit.
		Files.write(CONFIG.toPath(), "icewand:\n  cooldown: 1\n".getBytes(StandardCharsets.UTF_8));
		shoot("icewand");
		land(bob);
		server.scheduler.run(30);
		server.rightClick(alice);
		land(bob);
		// Now 90 ticks after the first hit and 60 after the second, Bob walks away freely.
		server.scheduler.run(60);
		Location away = new Location(world, 0.5, 64, 6.5);
		server.move(bob, away);
		assertSame(away.getBlock(), bob.getLocation().getBlock());
	}

	@Test
	public void onlyTheFrozenPlayerCannotBreakTheCage() {
		shoot("icewand");
		land(bob);
		// Bob's break of his own cage is cancelled and Carol's goes through. The stone under his
		// feet, outside the cage, still breaks for him.
		server.breakBlock(bob, block(CAGE[1]));
		assertEquals(Material.ICE, block(CAGE[1]).getType());
		server.breakBlock(carol, block(CAGE[1]));
		assertEquals(Material.AIR, block(CAGE[1]).getType());
		Block outside = world.getBlockAt(0, 63, 2);
		outside.setType(Material.STONE);
		server.breakBlock(bob, outside);
		assertEquals(Material.AIR, outside.getType());
	}

	@Test
	public void aTargetThatIsNoPlayerGetsNoCage() {
		LivingEntity mob = world.spawn(new Location(world, 0.5, 64, 6.5), LivingEntity.class);
		shoot("icewand");
		land(mob);
		assertEquals(Material.AIR, world.getBlockAt(0, 65, 6).getType());
		assertTrue(world.shown.get(0).startsWith("firework [[AQUA] BURST trail] power 0"));
	}
}
