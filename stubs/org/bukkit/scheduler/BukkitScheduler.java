// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new TreeMap<>();
	private long tick;
	private int lastId;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		return schedule(task, delay, Math.max(period, 1));
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0);
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** Host action: runs that many ticks, each task that is due in the order it was scheduled. */
	public void run(int ticks) {
		for (int n = 0; n < ticks; n++) {
			tick++;
			for (Integer id : new ArrayList<>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task != null && task.next == tick) {
					if (task.period > 0) {
						task.next += task.period;
					} else {
						tasks.remove(id);
					}
					task.runnable.run();
				}
			}
		}
	}

	/** A task first runs on a later tick, never inside the call that schedules it. */
	private int schedule(Runnable runnable, long delay, long period) {
		tasks.put(++lastId, new Task(runnable, tick + Math.max(delay, 1), period));
		return lastId;
	}

	private static final class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
