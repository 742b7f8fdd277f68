// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_INFINITE
}
