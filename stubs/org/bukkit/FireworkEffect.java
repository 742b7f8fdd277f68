// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BURST, BALL_LARGE
	}

	private final List<Color> colors = new ArrayList<>();
	private Type type;
	private boolean flicker, trail;

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public String toString() {
		return colors + " " + type + (flicker ? " flicker" : "") + (trail ? " trail" : "");
	}

	public static final class Builder {
		private final FireworkEffect effect = new FireworkEffect();

		public Builder withColor(Color color) {
			effect.colors.add(color);
			return this;
		}

		public Builder with(Type type) {
			effect.type = type;
			return this;
		}

		public Builder flicker(boolean flicker) {
			effect.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			effect.trail = trail;
			return this;
		}

		/**
		 * Unlike Bukkit, build skips the no-color check and returns one shared mutable effect each
		 * call.
		 */
		public FireworkEffect build() {
			return effect;
		}
	}
}
