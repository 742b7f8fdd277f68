// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
	public int fireTicks;
	public final List<PotionEffect> effects = new ArrayList<>();

	public boolean addPotionEffect(PotionEffect effect) {
		return effects.add(effect);
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	/**
	 * Steps along the line of sight from the eyes: the first block that is not air, else the one
	 * at maxDistance. The plug-in passes null for the transparent set: only air is seen through.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		// Fixed player eye height for every entity; Bukkit uses each entity's own.
		Location eye = getLocation().add(0, 1.62, 0);
		Vector look = eye.getDirection();
		Block block = eye.getBlock();
		for (int step = 1; step <= maxDistance && block.getType() == Material.AIR; step++) {
			block = eye.clone().add(look.x * step, look.y * step, look.z * step).getBlock();
		}
		return block;
	}
}
