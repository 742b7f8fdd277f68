// Stand-in for the Bukkit server API, not Bukkit itself (see README): only what MagicWand calls.
package org.bukkit.inventory;

public class PlayerInventory {
	/** The slot the player holds; the host sets it. */
	public int heldItemSlot;
	private final ItemStack[] contents = new ItemStack[36];

	/** Puts each stack into the first empty slot. */
	public void addItem(ItemStack... items) {
		// Unlike Bukkit, stacks never merge and no leftovers are returned; without an empty slot
		// the item is lost.
		for (ItemStack item : items) {
			for (int slot = 0; slot < contents.length; slot++) {
				if (contents[slot] == null) {
					contents[slot] = item;
					break;
				}
			}
		}
	}

	/** Empties every slot holding a stack equal to this one. */
	public void remove(ItemStack item) {
		for (int slot = 0; slot < contents.length; slot++) {
			if (item.equals(contents[slot])) {
				contents[slot] = null;
			}
		}
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	/** The slots, holding the inventory's own stacks. */
	public ItemStack[] getContents() {
		return contents.clone();
	}
}
