/*
 * Plugin entry point: onEnable registers the wand recipes enabled in config, the four shooting
 * listeners, four hit listeners and the magicwand command. The plugin object is passed to each
 * listener, and the listeners reach back to its shared projectile maps and to getConfig. getConfig
 * here replaces the inherited one and re-reads the file on every call.
 */
package de.priraLor;

import de.priraLor.command.Tab;
import de.priraLor.command.getCommand;
import de.priraLor.listener.ExplosionShootListener;
import de.priraLor.listener.FireShootListener;
import de.priraLor.listener.IceShootListener;
import de.priraLor.listener.WitherShootListener;
import de.priraLor.listener.onFireball;
import de.priraLor.listener.onIceWand;
import de.priraLor.listener.onPoisonWand;
import de.priraLor.listener.onWitherHit;
import de.priraLor.recipes.SetupRecipes;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class wand extends JavaPlugin {
	
	Logger log = Logger.getLogger("Minecraft");
	
	
	/**
	 * These map each projectile to its shooter's name; FireShootListener fills fire and
	 * IceShootListener fills poison when they launch.
	 */
	public HashMap<Projectile, String> wither = new HashMap<Projectile, String>();
	public HashMap<Projectile, String> poison = new HashMap<Projectile, String>();
	public HashMap<Player, List<Block>> ice = new HashMap<Player, List<Block>>();
	public HashMap<Projectile, String> fire = new HashMap<Projectile, String>();
	
	public long icecooldown;
	public long firecooldown;
	public long withercooldown;
	public long explosioncooldown;
	
	public void onEnable(){
		PluginManager pm = this.getServer().getPluginManager();
		SetupRecipes sr = new SetupRecipes();
		FileConfiguration cfg = this.getConfig();
		
		// Only the ice cooldown is read and logged here; each listener reads its own cooldown when
		// it schedules.
		icecooldown = cfg.getLong("icewand.cooldown");
		
		log.info(icecooldown + "");		
		
		if(cfg.getBoolean("witherwand.enablerecipe")){
			Bukkit.addRecipe(sr.witherWand());
		}
		if(cfg.getBoolean("firewand.enablerecipe")){
			Bukkit.addRecipe(sr.fireWand());
		}
		if(cfg.getBoolean("icewand.enablerecipe")){
			Bukkit.addRecipe(sr.poisonWand());
		}
		if(cfg.getBoolean("explosionwand.enablerecipe")){
			Bukkit.addRecipe(sr.explosionWand());
		}
		
		pm.registerEvents(new IceShootListener(this), this);
		pm.registerEvents(new FireShootListener(this), this);
		pm.registerEvents(new WitherShootListener(this), this);
		pm.registerEvents(new ExplosionShootListener(this), this);
		
		pm.registerEvents(new onWitherHit(this), this);
		pm.registerEvents(new onFireball(this), this);
		pm.registerEvents(new onIceWand(this), this);
		pm.registerEvents(new onPoisonWand(this), this);
		
		// getCommand returns null unless magicwand is declared in the plugin's descriptor.
		getCommand("magicwand").setExecutor(new getCommand());
		getCommand("magicwand").setTabCompleter(new Tab());
	}
	
	public FileConfiguration getConfig(){

		// The path is relative to the server's working directory. copyDefaults makes save write
		// any missing key with its default, so a fresh file gets all eight defaults; an
		// IOException on save is ignored and the loaded values are still returned.
		File f = new File("plugins/MagicWand", "config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

		cfg.options().copyDefaults(true);
		
		
		//cooldown - Wanden - set Values if not exist
		cfg.addDefault("firewand.enablerecipe", true);
		cfg.addDefault("witherwand.enablerecipe", true);
		cfg.addDefault("icewand.enablerecipe", true);
		cfg.addDefault("explosionwand.enablerecipe", true);
		

		// Cooldowns are in seconds; the listeners multiply them by 20 to get ticks.
		cfg.addDefault("icewand.cooldown", 5L);
		cfg.addDefault("firewand.cooldown", 2L);
		cfg.addDefault("witherwand.cooldown", 1L);
		cfg.addDefault("explosionwand.cooldown", 10L);
		try{
			cfg.save(f);
		}catch(IOException e){}		
		
		
		return cfg;
	}
}
