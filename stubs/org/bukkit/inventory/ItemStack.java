// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** A copy: a change to it shows on the stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		// Always a plain ItemMeta; Bukkit gives the type's own kind, such as FireworkMeta.
		return meta != null ? meta.clone() : new ItemMeta();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ItemStack)) {
			return false;
		}
		ItemStack stack = (ItemStack) other;
		return type == stack.type && durability == stack.durability && Objects.equals(meta, stack.meta);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, durability, meta);
	}
}
