/*
 * Handles the magicwand command: a player names a wand type as the first argument and, if they
 * hold the matching magicwand.get permission, receives that wand item from a fresh SetupRecipes
 * along with a confirmation message.
 */
package de.priraLor.command;

import de.priraLor.recipes.SetupRecipes;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class getCommand implements CommandExecutor {

	private String nop = "§9[MagicWand]§c: You dont have the Permission to use this.";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Only players can receive items, so any other sender gets false, which Bukkit answers
		// with the command's usage text.
		if(!(sender instanceof Player)){
			return false;
		}else{
			Player p = (Player) sender;
			if(args.length > 0){
				SetupRecipes sr = new SetupRecipes();
				// Matching ignores case, so FireWand and firewand both pick this branch; a denied
				// permission sends nop and also returns false.
				if(args[0].equalsIgnoreCase("firewand")){
					if(!p.hasPermission("magicwand.get.fire")){
						p.sendMessage(nop);
						return false;
					}
					p.getInventory().addItem(sr.ironWand());
					p.sendMessage("§9[MagicWand]§7: here is your "+sr.firewandname);
					return true;
				}else if(args[0].equalsIgnoreCase("witherwand")){
					if(!p.hasPermission("magicwand.get.wither")){
						p.sendMessage(nop);
						return false;
					}
					p.getInventory().addItem(sr.diamondWand());
					p.sendMessage("§9[MagicWand]§7: here is your "+sr.witherwandname);
					return true;
				}else if(args[0].equalsIgnoreCase("icewand")){
					if(!p.hasPermission("magicwand.get.ice")){
						p.sendMessage(nop);
						return false;
					}
					p.getInventory().addItem(sr.goldWand());
					p.sendMessage("§9[MagicWand]§7: here is your "+sr.poisonwandname);
					return true;
				}else if(args[0].equalsIgnoreCase("explosionwand")){
					if(!p.hasPermission("magicwand.get.explosion")){
						p.sendMessage(nop);
						return false;
					}
					p.getInventory().addItem(sr.stoneWand());
					p.sendMessage("§9[MagicWand]§7: here is your "+sr.explosionwandname);
					return true;
				}
			}
				
		}
		
		// Reached with no argument or an unrecognised one, such as 'earthwand', so nothing is
		// given.
		return false;
	}
	
}
