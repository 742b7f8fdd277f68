// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit;

public enum Material {
	AIR, STONE, ICE, DIAMOND, SNOW_BALL, BLAZE_ROD, BLAZE_POWDER, FIREBALL, TNT, SULPHUR, NETHER_STAR,
	WOOD_HOE(59), GOLD_HOE(32), IRON_HOE(250), DIAMOND_HOE(1561);

	private final short maxDurability;

	Material() {
		this(0);
	}

	Material(int maxDurability) {
		this.maxDurability = (short) maxDurability;
	}

	public short getMaxDurability() {
		return maxDurability;
	}
}
