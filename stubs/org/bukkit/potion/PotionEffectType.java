// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.potion;

public enum PotionEffectType {
	SLOW, WITHER, CONFUSION, HARM, POISON
}
