// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.event;

public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
