/*
 * When a projectile registered in the plugin's fire map lands, drops it from the map, plays a red
 * burst firework at the impact and sets living entities within two blocks on fire, sparing the
 * shooter found by name.
 */
package de.priraLor.listener;

import de.priraLor.recipes.FireworkEffectPlayer;
import de.priraLor.wand;

import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;

public class onFireball implements Listener {

	private wand plugin;
	
	public onFireball(wand plugin) {
		this.plugin = plugin;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onFireballHit(ProjectileHitEvent e) {
		Projectile pro = e.getEntity();		
		if(plugin.fire.containsKey(pro)) {			
			Player p = Bukkit.getPlayer(plugin.fire.get(pro));
			// Removing the entry means each projectile is handled only once.
			plugin.fire.remove(pro);			
			List<Entity> entity = pro.getNearbyEntities(2, 2, 2);
			FireworkEffectPlayer fep = new FireworkEffectPlayer();
			FireworkEffect fwe = FireworkEffect.builder().withColor(Color.RED).with(FireworkEffect.Type.BURST).flicker(false).trail(true).build();
      		try {
				fep.playFirework(pro.getWorld(), pro.getLocation(), fwe);
			} catch (Exception exep) {
				exep.printStackTrace();
			}
			for (int i = 0; i < entity.size(); i++) {
				LivingEntity le = null;
				try {
					// Non-living entities fail this cast and the catch skips them.
					le = (LivingEntity)entity.get(i);
					if(le != p) {
						// nextInt(70) gives 0 to 69, so 100 to 169 ticks of fire.
						le.setFireTicks(100+ new Random().nextInt(70));
					}
				} catch(ClassCastException e1) {continue;}
			}
		}
	}
}
