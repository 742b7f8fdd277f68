package de.priraLor.recipes;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Shows one firework effect at a location: a firework with power 0 bursts where it is spawned.
 */
public class FireworkEffectPlayer {

	/**
	 * Each call spawns a new firework entity; nothing is cached or reused.
	 */
	public void playFirework(World world, Location loc, FireworkEffect fe) {
		Firework fw = world.spawn(loc, Firework.class);
		FireworkMeta fm = fw.getFireworkMeta();
		fm.addEffect(fe);
		fm.setPower(0);
		fw.setFireworkMeta(fm);
	}

}
