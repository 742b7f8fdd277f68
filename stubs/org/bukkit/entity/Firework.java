// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.entity;

import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();

	public FireworkMeta getFireworkMeta() {
		return meta;
	}

	/** With its effects set the firework bursts where it is, and the world shows it. */
	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta;
		// Unlike Bukkit, the firework bursts at once instead of flying first.
		getWorld().shown.add("firework " + meta.effects + " power " + meta.power + " at " + location);
	}
}
