// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.event;

/** Handlers run in this order. */
public enum EventPriority {
	/**
	 * Two of Bukkit's six priorities; LOWEST, LOW, HIGHEST and MONITOR are missing.
	 */
	NORMAL, HIGH
}
