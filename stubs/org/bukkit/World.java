// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	/** What a real server would show the players here, in order: fireworks, effects, sounds, explosions. */
	public final List<String> shown = new ArrayList<>();
	private final Map<String, Block> blocks = new HashMap<>();

	/** One block object for each position. */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public <T extends Entity> T spawn(Location location, Class<T> kind) {
		try {
			T entity = kind.getDeclaredConstructor().newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
		shown.add(effect + " at " + location);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		shown.add(sound + " at " + location);
	}

	public boolean createExplosion(Location location, float power) {
		// Only recorded: nothing breaks or is damaged, unlike a real explosion.
		return shown.add("explosion " + power + " at " + location);
	}
}
