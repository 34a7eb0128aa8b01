/*
 * Cancels any command that starts with /setmotd, in any letter case, when sent by a player who is
 * not an operator, and tells them it is console-only; commands from operators go through.
 */
package net.velretec.countdownmotd;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerBlocker implements Listener {
	
	static String prefix = ChatColor.AQUA + "[MOTDTimer] ";

    @EventHandler
    public void onPlayerCommand(final PlayerCommandPreprocessEvent e) {
    	
        final String s = e.getMessage().toLowerCase();
        if (s.startsWith("/setmotd") && !e.getPlayer().isOp()) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(prefix + ChatColor.RED + "This command can only be used by the console!");
        }
    }
}
