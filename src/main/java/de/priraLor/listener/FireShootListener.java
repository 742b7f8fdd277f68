/*
 * Shoots a fireball from the iron-hoe fire wand on right-click, spending one of 250 uses from the
 * fourth lore line. After the name and permission checks, a shot is allowed only while the
 * player's name is absent from canshootfire. Cooldown then adds the name with the durability-bar
 * task id and removes it after firewand.cooldown seconds. The fired projectile is recorded in the
 * plugin's fire map under the shooter's name.
 */
package de.priraLor.listener;

import de.priraLor.recipes.SetupRecipes;
import de.priraLor.wand;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FireShootListener implements Listener{
	
	
	private wand plugin;
	private ItemStack wand;
	
	private String nop = "§9[MagicWand]§c: You dont have the Permission to use this.";
	
	public FireShootListener(wand instace) {
		plugin = instace;
	}

	public HashMap<String, Integer> canshootfire = new HashMap<String, Integer>();
	private int msg;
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
		if(wand.getType() != Material.IRON_HOE){
			return;
		}
		if(wand.getItemMeta().hasDisplayName() && wand.getItemMeta().getDisplayName().equals(sr.firewandname)){
			e.setCancelled(true);
			
			if(!p.hasPermission("magicwand.use.fire")){
				p.sendMessage(nop);
				return;
			}
			
			if(!canshootfire.containsKey(p.getName())){
				String uses;
				List<String> lore = wand.getItemMeta().getLore();
				uses = lore.get(3);
				lore.remove(3);
				// remaining uses are read from the "Uses: [x/250]" lore line
				char[] cha = new char[3];
				cha[0] = uses.charAt(9);
				cha[1] = uses.charAt(10);
				cha[2] = uses.charAt(11);
				
				String wert = "" + cha[0] + cha[1] + cha[2] + "";
				
				// For '§7Uses: [250/250]' characters 9 to 11 give '250'; for '[42/250]' they give
				// '42/' and the slash goes; for '[7/250]' they give '7/2' and dropping '/2' leaves
				// '7'.
				if(wert.contains("/")){
					if(wert.endsWith("2")){
						wert = wert.replace("/2", "");
					}else{
						wert = wert.replace("/", "");
					}
				}
				int use;
				use = Integer.valueOf(wert);
				use--;
				uses = "§7Uses: ["+use+"/250]";
				if(use <= 0){
					p.getInventory().remove(wand);
				}
				// Reinserting at index 3 keeps the uses line where the next shot reads it.
				lore.add(3, uses);
				ItemMeta wm = wand.getItemMeta();
				wm.setLore(lore);
				wand.setItemMeta(wm);

				Location destloc = p.getLocation();
				// The fireball is launched first and then given the player's facing direction, a
				// unit-length vector, as its velocity.
				Projectile pro = p.launchProjectile(Fireball.class);
				plugin.fire.put(pro, p.getName());
				pro.setVelocity(destloc.getDirection());
				Cooldown(p, sr);
	
				
			}
		}
	}
	
	public void Cooldown(final Player p, final SetupRecipes sr){
		// The config is re-read from disk on every shot through the plugin's getConfig, so an
		// edited cooldown applies to the next shot; seconds are multiplied by 20 to give ticks.
		this.cooldown = plugin.getConfig().getLong("firewand.cooldown")*20;
		msg = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			int i = 0;
			int msgtask = 0;
			public void run() {
				i++;
				msgtask = canshootfire.get(p.getName());
				// the durability bar shows the cooldown progress
				for(ItemStack item: p.getInventory().getContents()){
					if(item != null){
						if(item.hasItemMeta()){
							if(!item.getItemMeta().hasDisplayName()){
								continue;
							}
							if(item.getItemMeta().getDisplayName().equals(sr.firewandname)){
					
								short i2 = Material.IRON_HOE.getMaxDurability();
						
								// On an iron hoe (maximum 250) the damage goes 226, 201, and on
								// down to 1 over ten runs, so the durability bar refills as the
								// cooldown passes; with the default of 2 seconds, cooldown is 40
								// ticks and runs come every 4 ticks.
								item.setDurability((short) (i2 - ((i2 / 10) * i) + 1));
							}
						}
					}
				}
				if(i>=10){
					for(ItemStack item: p.getInventory().getContents()){
						if(item != null){
							if(item.hasItemMeta()){
								if(!item.getItemMeta().hasDisplayName()){
									continue;
								}
								if(item.getItemMeta().getDisplayName().equals(sr.firewandname)){
									item.setDurability((short) 1);
								}
							}
						}
						break;
					}
					Bukkit.getScheduler().cancelTask(msgtask);
					i=0;
					return;	
				}
			}
			
		}, 0l, cooldown/10);
		
		this.canshootfire.put(p.getName(), msg);
				
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				canshootfire.remove(p.getName());
			}
		}, cooldown);
	}
}
