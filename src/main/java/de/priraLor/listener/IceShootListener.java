/*
 * Fires a snowball on right-click from the gold-hoe wand whose display name equals
 * sr.poisonwandname, spending one of 100 uses from the fourth lore line. The projectile goes into
 * the plugin's poison map with the shooter's name. While canshootice holds the player's name,
 * further clicks are cancelled but fire nothing. Cooldown sets that entry, and a delayed task
 * clears it after icewand.cooldown seconds.
 */
package de.priraLor.listener;

import de.priraLor.recipes.SetupRecipes;
import de.priraLor.wand;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class IceShootListener implements Listener{

	private wand plugin;
	private int msg;
	private ItemStack wand;
	
	private String nop = "§9[MagicWand]§c: You dont have the Permission to use this.";
		
	public IceShootListener(wand instace) {
		plugin = instace;
	}

	public HashMap<String, Integer> canshootice = new HashMap<String, Integer>();
	public long cooldown;
	
	@EventHandler(priority= EventPriority.HIGH)
	public void ShooterListener(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		Action a = e.getAction();
		SetupRecipes sr = new SetupRecipes();
		if(a != Action.RIGHT_CLICK_BLOCK)
			if(a != Action.RIGHT_CLICK_AIR)
				
				return;
		wand = p.getItemInHand();
		if(wand.getType() != Material.GOLD_HOE){
			return;
		}else if(wand.getItemMeta().hasDisplayName() && wand.getItemMeta().getDisplayName().equals(sr.poisonwandname)){
			e.setCancelled(true);
			
			if(!p.hasPermission("magicwand.use.ice")){
				p.sendMessage(nop);
				return;
			}
			
			if(!canshootice.containsKey(p.getName())){
				String uses;
				List<String> lore = wand.getItemMeta().getLore();
				uses = lore.get(3);
				lore.remove(3);
				// remaining uses are read from the "Uses: [x/100]" lore line
				char[] cha = new char[3];
				cha[0] = uses.charAt(9);
				cha[1] = uses.charAt(10);
				cha[2] = uses.charAt(11);
				
				String wert = "" + cha[0] + cha[1] + cha[2] + "";
				
				// For '§7Uses: [100/100]' this keeps '100'; '[63/100]' yields '63/' and then '63';
				// '[8/100]' yields '8/1', and dropping '/1' leaves '8'.
				if(wert.contains("/")){
					if(wert.endsWith("1")){
						wert = wert.replace("/1", "");
					}else{
						wert = wert.replace("/", "");
					}
				}
				int use;
				use = Integer.valueOf(wert);
				use--;
				uses = "§7Uses: ["+use+"/100]";
				// At zero or below the wand leaves the inventory, yet the lore rewrite and the
				// shot below still run for this click.
				if(use <= 0){
					p.getInventory().remove(wand);
				}
				lore.add(3, uses);
				ItemMeta wm = wand.getItemMeta();
				wm.setLore(lore);
				wand.setItemMeta(wm);

				Location destloc = p.getLocation();
				Projectile pro = p.launchProjectile(Snowball.class);
				plugin.poison.put(pro, p.getName());
				pro.setVelocity(destloc.getDirection());
				Cooldown(p, sr);
	
				
			}
		}
	}
	
	public void Cooldown(final Player p, final SetupRecipes sr){
		// With the default of 5 seconds this is 100 ticks, so the bar task runs every 10 ticks and
		// the map entry is removed at tick 100.
		this.cooldown = plugin.getConfig().getLong("icewand.cooldown")*20;
		msg = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			int i = 0;
			public void run() {
				i++;
				// the durability bar shows the cooldown progress
				for(ItemStack item: p.getInventory().getContents()){
					if(item != null){
						if(item.hasItemMeta()){
							if(!item.getItemMeta().hasDisplayName()){
								continue;
							}
							if(item.getItemMeta().getDisplayName().equals(sr.poisonwandname)){
								// This starts from the gold hoe's maximum durability, 32, going
								// down 3 per step. It runs from 30 at step 1 to 3 at step 10.
								item.setDurability((short) (Material.GOLD_HOE.getMaxDurability() - (3*i) + 1));
							}
						}
					}
					// On the tenth run the task resets i, cancels itself using the id stored in
					// canshootice, and returns from inside the slot loop.
					if(i>=10){
						i=0;
						Bukkit.getScheduler().cancelTask(canshootice.get(p.getName()));
						return;	
					}
				}
			}
		}, 0l, cooldown/10);
		
		this.canshootice.put(p.getName(), msg);
				
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				canshootice.remove(p.getName());
			}
		}, cooldown);
	}
}
