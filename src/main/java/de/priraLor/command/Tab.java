/*
 * Suggests, for the first argument only, each wand word that starts with the typed text in lower
 * case, so IC offers icewand; any other argument count gets an empty list.
 */
package de.priraLor.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Completes the first argument of /magicwand with the wand words getCommand accepts.
 */
public class Tab implements TabCompleter {

	private String[] words = {"firewand", "witherwand", "icewand", "explosionwand"};

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label,
			String[] args) {
		List<String> list = new ArrayList<String>();
		if(args.length == 1){
			for(String word : words){
				if(word.startsWith(args[0].toLowerCase())){
					list.add(word);
				}
			}
		}
		return list;
	}

}
