// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	/** What the player was told, in order. */
	public final List<String> messages = new ArrayList<>();
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<>(Arrays.asList(permissions));
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	/** The stack in the held slot itself, or air. */
	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItem(inventory.heldItemSlot);
		return held != null ? held : new ItemStack(Material.AIR);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		// Unlike Bukkit, the projectile gets no velocity or shooter; it just sits at the eyes.
		return getWorld().spawn(getLocation().add(0, 1.62, 0), projectile);
	}
}
