/*
 * Turns a right-click with the wooden-hoe explosion wand into a delayed explosion along the
 * player's line of sight, spending one of 100 uses from the third lore line. After the item, name
 * and permission checks, the handler calls Explosion and then Cooldown; that order matters because
 * Explosion loads the cooldown field that Cooldown's schedule uses. Maps keyed by player name hold
 * scheduler task ids: shoot for the animation, canshootexplosion for the cooldown.
 */
package de.priraLor.listener;

import de.priraLor.recipes.FireworkEffectPlayer;
import de.priraLor.recipes.SetupRecipes;
import de.priraLor.wand;

import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ExplosionShootListener implements Listener{
	
	
	private wand plugin;
	private int msg;
	private int msgexplode;
	private ItemStack wand;
	private long cooldown;
	
	private String nop = "§9[MagicWand]§c: You dont have the Permission to use this.";
	
	public ExplosionShootListener(wand instace) {
		plugin = instace;
	}

	/**
	 * A name stays here from the shot until Cooldown's delayed task removes it; while it is
	 * present, clicks are cancelled but nothing fires.
	 */
	public HashMap<String, Integer> canshootexplosion = new HashMap<String, Integer>();
	private HashMap<String, Integer> shoot = new HashMap<String, Integer>();
	
	@EventHandler(priority= EventPriority.HIGH)
	public void ShooterListener(PlayerInteractEvent e){
		final Player p = e.getPlayer();
		Action a = e.getAction();
		SetupRecipes sr = new SetupRecipes();
		if(a != Action.RIGHT_CLICK_BLOCK)
			if(a != Action.RIGHT_CLICK_AIR)
				
				return;
		wand = p.getItemInHand();
		if(wand.getType() != Material.WOOD_HOE){
			return;
		}
		if(wand.getItemMeta().hasDisplayName() && wand.getItemMeta().getDisplayName().equals(sr.explosionwandname)){
			e.setCancelled(true);
			
			if(!p.hasPermission("magicwand.use.explosion")){
				p.sendMessage(nop);
				return;
			}
			
			if(!canshootexplosion.containsKey(p.getName())){
				String uses;
				List<String> lore = wand.getItemMeta().getLore();
				uses = lore.get(2);
				lore.remove(2);
				// remaining uses are read from the "Uses: [x/100]" lore line
				char[] cha = new char[3];
				cha[0] = uses.charAt(9);
				cha[1] = uses.charAt(10);
				cha[2] = uses.charAt(11);
				
				String wert = "" + cha[0] + cha[1] + cha[2] + "";
				
				// Characters 9 to 11 follow '§7Uses: ['. '[100/100]' gives '100'; '[57/100]' gives
				// '57/', then '57'; '[5/100]' gives '5/1', and dropping '/1' leaves '5'.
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
				if(use <= 0){
					p.getInventory().remove(wand);
				}
				// Appending puts the line back at index 2 only while the lore has exactly three
				// lines.
				lore.add(uses);
				ItemMeta wm = wand.getItemMeta();
				wm.setLore(lore);
				wand.setItemMeta(wm);

				Explosion(p);
				Cooldown(p, sr);
	
				
			}
		}
	}
	
	private void Explosion(final Player p) {
		
		final FireworkEffectPlayer fep = new FireworkEffectPlayer();
		FireworkEffect fe = FireworkEffect.builder().withColor(Color.ORANGE).with(FireworkEffect.Type.BURST).build();
		
		this.cooldown = plugin.getConfig().getLong("explosionwand.cooldown")*20;
				
		// Each run, 2 ticks apart, passes the orange burst to fep at the sight-line block up to i
		// blocks away; on the twentieth run the task cancels itself through its id in shoot and
		// makes a power-4 explosion at that block.
		msgexplode = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			int i = 1;
			
			public void run() {
				final Block b = p.getTargetBlock(null, i);
				try {
					fep.playFirework(b.getWorld(), b.getLocation(), fe);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				if(i >= 20){
					Bukkit.getScheduler().cancelTask(shoot.get(p.getName()));
					b.getWorld().createExplosion(b.getLocation(), 4F);
	
					i=0;
					return;
				}
				i++;
			}
		}, 0l, 2l);
		
		this.shoot.put(p.getName(), msgexplode);
	}

	public void Cooldown(final Player p, final SetupRecipes sr){
		// With the default of 10 seconds, cooldown is 200 ticks: this task runs every 20 ticks,
		// its tenth run at tick 180 cancels it, and the delayed task clears the map entry at tick
		// 200.
		msg = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			Player player = p;
			int i = 0;
			int msgtask = 0;
			public void run() {
				i++;
				msgtask = canshootexplosion.get(p.getName());
				// the durability bar shows the cooldown progress
				for(ItemStack item: player.getInventory().getContents()){
					if(item != null){
						if(item.hasItemMeta()){
							if(!item.getItemMeta().hasDisplayName()){
								continue;
							}
							if(item.getItemMeta().getDisplayName().equals(sr.explosionwandname)){
								short i2 = Material.WOOD_HOE.getMaxDurability();
								// A wooden hoe's maximum is 59, so the damage is 59 - 5*i + 1: 55
								// on the first run down to 10 on the tenth, after which it is set
								// to 1, refilling the durability bar.
								i2 = (short) (i2 -(i2/10*i));
								item.setDurability((short) (i2 + 1));
							}
						}
					}
				}
				if(i>=10){
					if(i>=10){
						for(ItemStack item: p.getInventory().getContents()){
							if(item != null){
								if(item.hasItemMeta()){
									if(!item.getItemMeta().hasDisplayName()){
										continue;
									}
									if(item.getItemMeta().getDisplayName().equals(sr.explosionwandname)){
										item.setDurability((short) 1);
									}
								}
							}
						}
						i=0;
						Bukkit.getScheduler().cancelTask(msgtask);
						return;
					}
				}
			}
		}, 0l, cooldown/10);
		
		this.canshootexplosion.put(p.getName(), msg);
				
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			
			public void run() {
				canshootexplosion.remove(p.getName());
			}
		}, cooldown);
	}
}
