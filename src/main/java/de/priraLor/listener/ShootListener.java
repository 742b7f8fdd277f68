/*
 * Turns a right click with a named hoe into a spell: the display name picks the fire, poison or
 * wither wand, and each shot costs one use counted in the item's lore. The handler checks a
 * permission and a per-wand cooldown list, rewrites the uses line, removes the wand at zero, and
 * launches the matching projectile. It records each projectile's shooter in a map held by the
 * plugin. Two scheduler tasks follow each shot: a repeating one that refills the durability bar of
 * every matching wand in the inventory over ten runs, and a delayed one that takes the player off
 * the cooldown list.
 */
package de.priraLor.listener;

import de.priraLor.recipes.SetupRecipes;
import de.priraLor.wand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ShootListener implements Listener{

	private wand plugin;
	private int msgtask;
	private int msgtask2;
	private int msgtask3;
	/**
	 * Shared by all players; it is set from the hand on each right click and read for the rest of
	 * that call, while the scheduled tasks walk the inventory themselves instead.
	 */
	private ItemStack wand;
	private String nop = "§9[MagicWand]§c: You dont have the Permission to use this.";
			
	public ShootListener(wand instace){
		this.plugin = instace;
	}
	
	/**
	 * Cooldown lists, one per wand: a player is added after a shot only when absent, so appears at
	 * most once, and a delayed task removes them; while listed, clicks with that wand are
	 * cancelled but fire nothing.
	 */
	public ArrayList<Player> canshootfire = new ArrayList<>();
	public ArrayList<Player> canshootwither = new ArrayList<>();
	public ArrayList<Player> canshootpoison = new ArrayList<>();
	
	@EventHandler(priority = EventPriority.HIGH)
	public void ShooterListener(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		final Action a = e.getAction();
		// Created on each event only to read the three wand display names compared below and
		// inside the tasks.
		final SetupRecipes sr = new SetupRecipes();
		
		//
		// >-----------------------------------------------------------------------------------------+
		// |                                        Action Abfrage                                   |
		// >-----------------------------------------------------------------------------------------+
		//
		
		if (a == Action.RIGHT_CLICK_BLOCK || a == Action.RIGHT_CLICK_AIR){
			wand = p.getItemInHand();
		}else return;
		
		//
		// >-----------------------------------------------------------------------------------------+
		// |                                          Wand Abfrage                                   |
		// >-----------------------------------------------------------------------------------------+
		//
		
		if (wand.getType() == Material.DIAMOND_HOE || wand.getType() == Material.IRON_HOE || wand.getType() == Material.GOLD_HOE){}else return;
		// Hoes without a custom display name return here untouched, so their event is not
		// cancelled.
		if (!wand.hasItemMeta() || !wand.getItemMeta().hasDisplayName()) return;
			
		//
		// >-----------------------------------------------------------------------------------------+
		// |                                        FIREWAND                                         |
		// >-----------------------------------------------------------------------------------------+
		//
		
		if (wand.getItemMeta().getDisplayName().equals(sr.firewandname)){
			
			// Cancelling before the permission and cooldown checks stops the hoe's default use
			// even when nothing is fired.
			e.setCancelled(true);
			if (!p.hasPermission("magicwand.use.fire")){
				p.sendMessage(nop);
				return;
			}
			
			if (!canshootfire.contains(p)){
				

				
				List<String> lore = wand.getItemMeta().getLore(); String uses = lore.get(3); lore.remove(3);
				// the remaining uses start at index 9 of the lore line
				char[] cha = new char[3];
				cha[0] = uses.charAt(9);
				cha[1] = uses.charAt(10);
				cha[2] = uses.charAt(11);
				String wert = "" + cha[0] + cha[1] + cha[2];
				// Three characters can reach into the maximum: "250/250" gives "250" unchanged,
				// "25/250" gives "25/", reduced to "25", and "5/250" gives "5/2", reduced to "5".
				if (wert.contains("/")){
					if (wert.endsWith("2")){
						wert = wert.replace("/2", "");
					}else{
						wert = wert.replace("/", "");
					}
				}
				int use = Integer.valueOf(wert);
				use -= 1;
				uses = "§7Uses: [" + use + "/250]";
				if (use <= 0){
					// At zero or below the stack is taken from the inventory, but the lore is
					// still written and the shot still fired, so the last use is spent.
					p.getInventory().remove(wand);
				}
				
				
				lore.add(3, (uses));
				ItemMeta wm = wand.getItemMeta();
				wm.setLore(lore);
				wand.setItemMeta(wm);
				
				Location destloc = p.getLocation();
				Projectile pro = p.launchProjectile(Fireball.class);
				
				plugin.fire.put(pro, p.getName());
				// The location's direction is a unit vector, so the fireball starts at one block
				// per tick along the player's view.
				pro.setVelocity(destloc.getDirection());
				
				msgtask = 0;
				// The task also keeps its own id, so a second player firing before this task
				// ends, and overwriting the shared field, cannot stop it cancelling itself.
				final int[] id = new int[1];
				// Starts at once and runs every 4 ticks, so ten runs span about the 40-tick
				// cooldown below and the bar fills as the cooldown ends.
				msgtask = id[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() 
					{
						Player player = p;
						int i = 0;
	
						@Override
						public void run() 
						{
							i++;
							for(ItemStack item : player.getInventory().getContents()) 
							{
								if((item != null) && (item.hasItemMeta())) 
								{
									// An item with meta but no display name is skipped, so the
									// wands after it and the stop check are still reached.
									if(!item.getItemMeta().hasDisplayName()) continue;
										if(item.getItemMeta().getDisplayName().equals(sr.firewandname))
										{
											// Durability counts damage, so max - (max/10)*i + 1
											// falls as i grows: a maximum of 250 gives 226 on the
											// first run and 1 on the tenth, refilling the bar in
											// ten steps.
											item.setDurability((short) (Material.IRON_HOE.getMaxDurability() - (Material.IRON_HOE.getMaxDurability()/10) * i + 1));
										}
									}
								if(i >= 10) {
									Bukkit.getScheduler().cancelTask(id[0]);
									i = 0;
									return;
									}
								}
							
							}
						}, 0, 4);
					canshootfire.add(p);
					// Forty ticks, two seconds at the game's 20 ticks per second, after the shot
					// the player may fire this wand again.
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						Player player = p;
						@Override
						public void run() {
							canshootfire.remove(player);
					}
				}, 40);
			}
			// Every fire-wand click ends here, whether it shot or was on cooldown, so no other
			// wand branch is tried.
			return;
			//
			// >-----------------------------------------------------------------------------------------+
			// |                                        Poison WAND                                      |
			// >-----------------------------------------------------------------------------------------+
			//
		}else if (wand.getItemMeta().getDisplayName().equals(sr.poisonwandname)){
			
			e.setCancelled(true);
			if (!p.hasPermission("magicwand.use.ice")){
				p.sendMessage(nop);
				return;
			}
			
			
			if (!canshootpoison.contains(p)){
				
				
				
				List<String> lore = wand.getItemMeta().getLore(); String uses = lore.get(3);lore.remove(3);
				char[] cha = new char[3];
				cha[0] = uses.charAt(9);
				cha[1] = uses.charAt(10);
				cha[2] = uses.charAt(11);
				String wert = "" + cha[0] + cha[1] + cha[2];
				if (wert.contains("/")){
					// Same cut-off as the fire wand, for the maximum of 100.
					if (wert.endsWith("1")){
						wert = wert.replace("/1", "");
					}else{
						wert = wert.replace("/", "");
					}
				}
				// For "50/100" the three characters "50/" become "50", and for "5/100" they are
				// "5/1", cut to "5"; the parse then yields the count before this shot.
				int use = Integer.valueOf(wert);
				use -= 1;
				if (use <= 0){
					p.getInventory().remove(wand);
				}
				uses = "§7Uses: [" + use + "/100]";
				lore.add(3, (uses));
	
				ItemMeta wm = wand.getItemMeta();
				wm.setLore(lore);
				wand.setItemMeta(wm);
				
				Location destloc = p.getLocation();
				Projectile pro = p.launchProjectile(Snowball.class);
				plugin.poison.put(pro, p.getName());
				pro.setVelocity(destloc.getDirection());
				
				msgtask3 = 0;
				
				// Stored in msgtask3, and in the task's own id, which the task cancels.
				final int[] id = new int[1];
				// Runs every 10 ticks, so ten runs match the 100-tick cooldown below.
				msgtask3 = id[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() 
				{
					Player player = p;
					int i = 0;

					@Override
					public void run() 
					{
						i++;
						for(ItemStack item : player.getInventory().getContents()) 
						{
							if((item != null) && (item.hasItemMeta())) 
							{
								if(!item.getItemMeta().hasDisplayName()) continue;
									if(item.getItemMeta().getDisplayName().equals(sr.poisonwandname))
									{
										// Same refill formula as the fire wand, on the gold hoe's
										// maximum durability.
										item.setDurability((short) (Material.GOLD_HOE.getMaxDurability() - (Material.GOLD_HOE.getMaxDurability()/10) * i + 1));
									}
								}
							if(i >= 10) {
								i = 0;
								Bukkit.getScheduler().cancelTask(id[0]);
								return;
								}
							}
						
						}
					}, 0, 10);
				canshootpoison.add(p);
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					Player player = p;
					@Override
					public void run() {
						canshootpoison.remove(player);
				}
			}, 100);
			}
			return;
		
		}else if (wand.getItemMeta().getDisplayName().equals(sr.witherwandname)){
			
			e.setCancelled(true);
			if (!p.hasPermission("magicwand.use.wither")){
				p.sendMessage(nop);
				return;
			}
			
			
			if (!canshootwither.contains(p)){
				
				
				List<String> lore = wand.getItemMeta().getLore(); String uses = lore.get(4);
				char[] cha = new char[4];
				cha[0] = uses.charAt(9);
				cha[1] = uses.charAt(10);
				cha[2] = uses.charAt(11);
				cha[3] = uses.charAt(12);
				String wert = "" + cha[0] + cha[1] + cha[2] + cha[3];
				// With "/1000" as maximum, a value under four digits pulls in the slash and digits
				// of the maximum, e.g. "99/1" or "9/10"; the number before the slash is kept.
				wert = wert.split("/")[0];
				int use = Integer.valueOf(wert);
				use -= 1;
				uses = "§7Uses: [" + use + "/1000]";
				lore.set(4, uses);
				if (use <= 0){
					p.getInventory().remove(wand);
				}
				
				Location destloc = p.getLocation();
				Projectile pro = p.launchProjectile(WitherSkull.class);
				pro.setVelocity(destloc.getDirection());
				
				ItemMeta wm = wand.getItemMeta();
				wm.setLore(lore);
				wand.setItemMeta(wm);
				
				
				
				canshootwither.add(p);
				plugin.wither.put(pro, p.getName());
				msgtask2 = 0;
				
				// Stored in msgtask2, and in the task's own id, which the task cancels.
				final int[] id = new int[1];
				// Runs every 2 ticks, so ten runs fit the one-second cooldown below.
				msgtask2 = id[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() 
					{
						Player player = p;
						int i = 0;
	
						@Override
						public void run() 
						{
							i++;
							for(ItemStack item : player.getInventory().getContents()) 
							{
								if((item != null) && (item.hasItemMeta())) 
								{
									if(!item.getItemMeta().hasDisplayName()) continue;
										if(item.getItemMeta().getDisplayName().equals(sr.witherwandname))
										{
											item.setDurability((short) (Material.DIAMOND_HOE.getMaxDurability() - (Material.DIAMOND_HOE.getMaxDurability()/10) * i + 1));
										}
									}
								if(i >= 10) {
									Bukkit.getScheduler().cancelTask(id[0]);
									i = 0;
									return;
								}
							}
						
						}
					}, 0, 2);
				// The 20*1 delay is one second, the shortest cooldown of the three wands.
				Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					Player player = p;
					@Override
					public void run() {
						canshootwither.remove(player);
					}
				}, 20*1);
			}
			return;
		}
	}
}
