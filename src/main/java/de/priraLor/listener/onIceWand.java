/*
 * Encases a player hit by a projectile from the plugin's poison map in ice and stores the affected
 * blocks in the plugin's ice map under that player. While that entry exists, onMove keeps the
 * player on the first listed block and onBlock stops them breaking listed blocks; freeze recentres
 * the player after 10 ticks and breaks the ice after 60.
 */
package de.priraLor.listener;

import de.priraLor.recipes.FireworkEffectPlayer;
import de.priraLor.wand;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class onIceWand implements Listener {

	private wand plugin;
	
	public onIceWand(wand instace) {
		this.plugin = instace;
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerHit(EntityDamageByEntityEvent e) {
		if(!(plugin.poison.containsKey(e.getDamager())))
			return;
		Projectile pro = (Projectile) e.getDamager();
		// The firework plays for any victim; only players are frozen below.
		FireworkEffectPlayer fep = new FireworkEffectPlayer();
		FireworkEffect fwe = FireworkEffect.builder().withColor(Color.AQUA).with(FireworkEffect.Type.BURST).flicker(false).trail(true).build();
  		try {
			fep.playFirework(pro.getWorld(), pro.getLocation(), fwe);
		} catch (Exception exep) {
			exep.printStackTrace();
		}
		if(!(e.getEntity() instanceof Player))
			return;
		Player p = (Player) e.getEntity();
		List<Block> list = new ArrayList<Block>();
		// The feet block must stay first, since onMove reads index 0 as the cell the player is
		// held in.
		Block b = p.getLocation().getBlock();
		list.add(b);
		Block b1 = p.getLocation().add(0, 1, 0).getBlock();
		list.add(b1);
		// Same block as b1; it is already ice when reached, so the loop skips it.
		Block b2 = p.getLocation().add(0, 1, 0).getBlock();
		list.add(b2);
		Block b3 = p.getLocation().add(0, 2, 0).getBlock();
		list.add(b3);
		Block b4 = p.getLocation().add(1, 1, 0).getBlock();
		list.add(b4);
		Block b5 = p.getLocation().add(0, 1, 1).getBlock();
		list.add(b5);
		Block b6 = p.getLocation().add(-1, 1, 0).getBlock();
		list.add(b6);
		Block b7 = p.getLocation().add(0, 1, -1).getBlock();
		list.add(b7);	
		b.getWorld().playSound(b.getLocation(), Sound.GLASS, 1, 1);
		// This lands on the block's corner; freeze moves the player to its centre 10 ticks later.
		p.teleport(b.getLocation());
		for(int i = 0; i < list.size(); i++) {
			Block block = list.get(i);
			// Only air is turned into ice, and only ice is broken later.
			if(block.getType() == Material.AIR) {
				block.setType(Material.ICE);
			}
		}
		plugin.ice.put(p, list);
		freeze(p, b);
	}
	
	private void freeze(final Player p, final Block b) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
		{
			Player player = p;
			Location loc = b.getLocation();
			@Override
			public void run() 
			{
				player.teleport(loc.add(0.5, 0, 0.5));
			}
		}, 10);
		// After 60 ticks the ice breaks and the player is released.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable()
		{
			Player player = p;
			// Field initialisers run when the task is created, so this is the list of this hit
			// even if a later hit replaces the map entry.
			List<Block> list = plugin.ice.get(p);
			@Override
			public void run() 
			{
				for(int i = 0; i < list.size(); i++) {
					Block b = list.get(i);
					if(b.getType() == Material.ICE)
						b.breakNaturally();
					b.getWorld().playSound(b.getLocation(), Sound.GLASS, 1, 1);
				}
				// The two-argument remove drops the entry only if it still maps to this list,
				// leaving a newer freeze of the same player in place.
				plugin.ice.remove(player, list);
			}
		}, 60);
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if(plugin.ice.containsKey(e.getPlayer())) {
			// Any move whose destination leaves the held cell snaps the player back to its centre.
			if(!e.getTo().getBlock().equals(plugin.ice.get(e.getPlayer()).get(0))) {
				e.getPlayer().teleport(plugin.ice.get(e.getPlayer()).get(0).getLocation().add(0.5, 0, 0.5));
			}
		}
	}
	
	@EventHandler
	public void onBlock(BlockBreakEvent e) {
		if(plugin.ice.containsKey(e.getPlayer())) {
			if(plugin.ice.get(e.getPlayer()).contains(e.getBlock())) {
				e.setCancelled(true);
			}
		}
	}
}
