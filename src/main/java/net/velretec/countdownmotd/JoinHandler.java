/*
 * Kicks each joining player while a countdown is running (openServer is false) if the MOTD.blocker
 * config flag is true; otherwise the join goes ahead.
 */
package net.velretec.countdownmotd;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinHandler implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (!Main.getOpenServer() && Main.getMain().getConfig().getBoolean("MOTD.blocker")) {
			e.getPlayer().kickPlayer(Main.getPrefix() + ChatColor.RED + "You cannot join the server yet!");
		}
	}
}
