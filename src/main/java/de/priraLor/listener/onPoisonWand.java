/*
 * Turns the impact of a projectile registered in the plugin's poison map into an area strike, with
 * flames, an anvil sound and harmful potion effects on nearby living entities; other projectiles
 * are ignored.
 */
package de.priraLor.listener;

import de.priraLor.wand;

import java.util.List;
import java.util.Random;

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class onPoisonWand implements Listener{

	private wand plugin;
	
	public onPoisonWand(wand plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onSnowBall(ProjectileHitEvent e){
		
		if(!(plugin.poison.containsKey(e.getEntity()))){
			return;
		}
		
		Projectile sb = e.getEntity();
		// The box reaches 1.0 block each way from the projectile, so only entities right at the
		// impact are hit.
		List<Entity> list = sb.getNearbyEntities(1.0, 1.0, 1.0);
		World w = sb.getLocation().getWorld();
	w.playEffect(sb.getLocation(), Effect.MOBSPAWNER_FLAMES, null);
	w.playSound(sb.getLocation(), Sound.ANVIL_LAND, 1F, 1F);
		for(int i = 0; i < list.size(); i++){
			LivingEntity le = null;
			try{
				le = (LivingEntity) list.get(i);
				
				Random r = new Random();
				// nextInt(3) yields 0, 1 or 2, and only 2 passes the check, so confusion lands one
				// time in three.
				int random = r.nextInt(3);
				
				if(random > 1){
					le.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 200, 2));
				}
				le.addPotionEffect(new PotionEffect(PotionEffectType.HARM, 1, 0));
				le.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 150, 1));
				le.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 0));
				
				
			}catch(ClassCastException e1){
				// Entities that are not living fail the cast and are skipped.
				continue;
			}
		}
	}
}
