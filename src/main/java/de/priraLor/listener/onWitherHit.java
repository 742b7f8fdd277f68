/*
 * Applies the wither wand's impact: when a skull stored in the plugin's wither map lands, removes
 * it, plays a gray large-ball firework and gives each living entity within two blocks, other than
 * the shooter, a wither effect and sometimes slowness.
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
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class onWitherHit implements Listener {

	private wand plugin;
	
	public onWitherHit(wand instace) {
		this.plugin = instace;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onHitWither(ProjectileHitEvent e) {
		Projectile pro = e.getEntity();
		if(!(plugin.wither.containsKey(pro)))
			return;
		Player p = Bukkit.getPlayer(plugin.wither.get(pro));
		plugin.wither.remove(pro);
		List<Entity> entity = pro.getNearbyEntities(2, 2, 2);
		FireworkEffectPlayer fep = new FireworkEffectPlayer();
		FireworkEffect fwe = FireworkEffect.builder().withColor(Color.GRAY).with(FireworkEffect.Type.BALL_LARGE).flicker(false).trail(true).build();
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
					Random r = new Random();
					int random = r.nextInt(3);
					// nextInt(3) returns 0, 1 or 2, so only 2 passes: a one-in-three chance of 50
					// ticks of slowness at amplifier 100.
					if(random > 1){
						le.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 50, 100));
					}
					// Wither lasts 100 ticks at amplifier 0, the lowest level.
					le.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 100, 0));
				}
			} catch(ClassCastException e1) {continue;}
		}
	}
}
