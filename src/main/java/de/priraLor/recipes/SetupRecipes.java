/*
 * Builds four Bukkit wand items and one shaped crafting recipe for each. Each wand method creates
 * a hoe and passes it through rename, which applies a colored display name, the lore list from the
 * matching lore method and a level-1 infinity enchantment. The wand method then sets the stack's
 * damage to 1. Each recipe method uses a freshly built wand as its result and maps each grid
 * letter to a material; registering the recipes is left to callers.
 */
package de.priraLor.recipes;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;

public class SetupRecipes {

	public String	witherwandname	= "§8Wither Wand";

	public ArrayList<String> witherlore() {

		// A new list is built on every call, so a caller that edits the returned list does not
		// change later wands.
		ArrayList<String> lore = new ArrayList<String>();

		lore.add("§7Wither I");
		lore.add("§7Explosion II");
		lore.add("§7Stuning I");
		lore.add("§7Reload I");
		lore.add("§7Uses: [1000/1000]");

		return lore;
	}

	public String	poisonwandname	= "§bIce Wand";

	public ArrayList<String> poisonlore() {

		ArrayList<String> lore = new ArrayList<String>();

		lore.add("§7Ice I");
		lore.add("§7Stun V");
		lore.add("§7Reload V");
		lore.add("§7Uses: [100/100]");

		return lore;
	}

	public String	firewandname	= "§cFire Wand";

	public ArrayList<String> firelore() {

		ArrayList<String> lore = new ArrayList<String>();

		lore.add("§7Fire I");
		lore.add("§7Explosion I");
		lore.add("§7Reload II");
		lore.add("§7Uses: [250/250]");

		return lore;
	}

	public String	explosionwandname	= "§6Explosion Wand";

	public ArrayList<String> explosionlore() {

		ArrayList<String> lore = new ArrayList<String>();

		lore.add("§7Explosion II");
		lore.add("§7Reload III");
		lore.add("§7Uses: [100/100]");

		return lore;
	}

	public ItemStack ironWand() {
		ItemStack ironWand = new ItemStack(Material.IRON_HOE);
		ironWand = rename(ironWand, firewandname, firelore());
		// Durability here is the stack's damage value, so 1 marks the hoe as worn by one point; it
		// is set after rename because it belongs to the stack, not the meta.
		ironWand.setDurability((short) 1);

		return ironWand;
	}

	public ItemStack diamondWand() {
		ItemStack diamondWand = new ItemStack(Material.DIAMOND_HOE);
		diamondWand = rename(diamondWand, witherwandname, witherlore());
		diamondWand.setDurability((short) 1);

		return diamondWand;
	}

	public ItemStack goldWand() {
		ItemStack goldWand = new ItemStack(Material.GOLD_HOE);
		goldWand = rename(goldWand, poisonwandname, poisonlore());
		goldWand.setDurability((short) 1);

		return goldWand;
	}

	public ItemStack stoneWand() {
		ItemStack stoneWand = new ItemStack(Material.WOOD_HOE);
		stoneWand = rename(stoneWand, explosionwandname, explosionlore());
		stoneWand.setDurability((short) 1);

		return stoneWand;
	}

	public ShapedRecipe poisonWand() {
		ShapedRecipe fw = new ShapedRecipe(goldWand());

		// Rows run top to bottom: D in both top corners, S top middle, B down the middle of the
		// two lower rows, and R on both sides of them.
		fw.shape("DSD", "RBR", "RBR");

		fw.setIngredient('D', Material.DIAMOND);
		fw.setIngredient('S', Material.SNOW_BALL);
		fw.setIngredient('B', Material.BLAZE_ROD);
		fw.setIngredient('R', Material.ICE);

		return fw;
	}

	public ShapedRecipe explosionWand() {
		ShapedRecipe fw = new ShapedRecipe(stoneWand());

		fw.shape("DSD", "RBR", "RBR");

		fw.setIngredient('D', Material.DIAMOND);
		fw.setIngredient('S', Material.TNT);
		fw.setIngredient('B', Material.BLAZE_ROD);
		fw.setIngredient('R', Material.SULPHUR);

		return fw;
	}

	public ShapedRecipe fireWand() {
		ShapedRecipe fw = new ShapedRecipe(ironWand());

		fw.shape("DSD", "RBR", "RBR");

		fw.setIngredient('D', Material.DIAMOND);
		fw.setIngredient('S', Material.FIREBALL);
		fw.setIngredient('B', Material.BLAZE_ROD);
		fw.setIngredient('R', Material.BLAZE_POWDER);

		return fw;

	}

	public ShapedRecipe witherWand() {
		ShapedRecipe fw = new ShapedRecipe(diamondWand());

		// The layout matches the other recipes with O on the sides, but only D, S and B receive
		// materials below.
		fw.shape("DSD", "OBO", "OBO");

		fw.setIngredient('D', Material.DIAMOND);
		fw.setIngredient('S', Material.NETHER_STAR);
		fw.setIngredient('B', Material.BLAZE_ROD);

		return fw;

	}

	public ItemStack rename(ItemStack wand, String name, List<String> lore) {

		// getItemMeta hands back a copy, so none of the edits below reach the item until
		// setItemMeta writes it back.
		ItemMeta im = wand.getItemMeta();

		// A null name or lore leaves that part of the existing meta as it was, while the
		// enchantment is added in every case.
		if (name != null) {
			im.setDisplayName(name);
		}

		if (lore != null) {
			im.setLore(lore);
		}

		// The true flag lets the level ignore the enchantment's usual level limits.
		im.addEnchant(Enchantment.ARROW_INFINITE, 1, true);

		wand.setItemMeta(im);

		return wand;

	}

}
