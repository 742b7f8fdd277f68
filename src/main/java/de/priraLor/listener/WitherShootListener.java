/*
 * Fires a wither skull when a permitted player right-clicks with a diamond hoe bearing the wither
 * wand's display name, and counts down a uses figure kept in the item's lore. A name in
 * canshootwither blocks further shots until a delayed task clears it, while a repeating task
 * refills the wand's durability bar in ten steps. Each skull goes into the plugin's wither map
 * with the shooter's name for the hit listener.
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
import org.bukkit.entity.WitherSkull;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class WitherShootListener implements Listener {
	
	private wand plugin;
	private long cooldown;
	private ItemStack wand;
	private String nop = "§9[MagicWand]§c: You dont have the Permission to use this.";
	
	public WitherShootListener(wand instace) {
		this.plugin = instace;
	}

	/**
	 * Player name mapped to the id of that player's bar task; while a name is present, that player
	 * cannot shoot.
	 */
	public HashMap<String, Integer> canshootwither = new HashMap<String, Integer>();
	
	/**
	 * Task id of the cooldown visualisation.
	 */
	private int msg;
	
	/**
	 * If a player is interacting with this Item.
	 * @param e Event
	 */
	@EventHandler(priority = EventPriority.HIGH)
	public void ShooterListener(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Action a = e.getAction();
		SetupRecipes sr = new SetupRecipes();
		if(a == Action.RIGHT_CLICK_BLOCK || a == Action.RIGHT_CLICK_AIR) {
			wand = p.getItemInHand();
			if(wand.getType() != Material.DIAMOND_HOE)
				return;
			if(wand.getItemMeta().hasDisplayName() && wand.getItemMeta().getDisplayName().equals(sr.witherwandname)) {
				// Cancelling happens before the permission check, so the click never acts as a
				// normal hoe use.
				e.setCancelled(true);
				if(!p.hasPermission("magicwand.use.wither")){
					p.sendMessage(nop);
					return;
				}
				if(!canshootwither.containsKey(p.getName())) {
					List<String> lore = wand.getItemMeta().getLore();
				    String uses = lore.get(4);
				    char[] cha = new char[4];
					cha[0] = uses.charAt(9);
				    cha[1] = uses.charAt(10);
				    cha[2] = uses.charAt(11);
				    cha[3] = uses.charAt(12);
				    String wert = cha[0]+""+cha[1]+""+cha[2]+""+cha[3]+"";
				    // The number before the slash is the uses, so "999/" gives "999" and "1/10" gives
				    // "1". Input that leaves other characters makes valueOf throw NumberFormatException.
				    wert = wert.split("/")[0];
				    int use = Integer.valueOf(wert);
				    use--;
				    uses = "§7Uses: [" + use + "/1000]";
		    		lore.set(4, uses);
		    		// At zero the wand is removed, yet this last shot is still fired.
		    		if(use <= 0) {
		    			p.getInventory().remove(wand);	
		    		}
		    		Location destloc = p.getLocation();
					Projectile pro = p.launchProjectile(WitherSkull.class);					
					pro.setVelocity(destloc.getDirection());
					ItemMeta wm = wand.getItemMeta();
					wm.setLore(lore);
					wand.setItemMeta(wm);
					// The bar task is scheduled on the main thread that is running this handler,
					// so its first run comes after the put below and finds this player's entry.
					this.Cooldown(p, sr);							
					canshootwither.put(p.getName(), msg);
					plugin.wither.put(pro, p.getName());
				}				
			}
		}
	}
	
	/**
	 * Cooldown for the Wither Wand.
	 * @param p Player
	 */
	public void Cooldown(final Player p, final SetupRecipes sr) {
		// Config seconds times 20 ticks; for example 5 gives 100 ticks, so the bar task repeats
		// every 10 ticks.
		cooldown = plugin.getConfig().getLong("witherwand.cooldown") * 20L;
		msg = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			int i = 0;
			int msgtask = 0;
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				i += 1;
				msgtask = canshootwither.get(p.getName());
				for (ItemStack item : p.getInventory().getContents()) {	
					if (item != null) {
						if(item.hasItemMeta()) {
							if(item.getItemMeta().hasDisplayName() && item.getItemMeta().getDisplayName().equals(sr.witherwandname)) {
								// By operator order this is max minus (max/10)*i, plus 1, so each
								// run shows one more tenth of the bar.
								item.setDurability((short) (Material.DIAMOND_HOE.getMaxDurability() - (Material.DIAMOND_HOE.getMaxDurability() / 10) * i+1));
							}
						}
					}
					// This check sits inside the slot loop, so on the tenth run it cancels the
					// task by the id read from the map after the first slot.
					if(i >= 10) {
						Bukkit.getScheduler().cancelTask(msgtask);
						i = 0;
						return;
					}
				}
			}
		}, 0, cooldown/10);
		Bukkit.getScheduler().scheduleSyncDelayedTask(this.plugin, new Runnable() 
		{
			public void run() 
			{		
				// Removing the name after the full cooldown allows the next shot.
				canshootwither.remove(p.getName());
			}
		}, cooldown); 
	}	
}
