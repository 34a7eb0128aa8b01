/*
 * Prints the /setMotd usage list to a command sender: a struck-through header with a gold [HELP]
 * label, six subcommand lines that each start with the plugin prefix, and a closing rule.
 * MOTDcommand calls it when /setMotd is given no arguments.
 */
package net.velretec.countdownmotd;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Help {
	
    static void onHelp(final CommandSender s) {
        // The empty strings between ChatColor constants turn the expression into String
        // concatenation, because two enum values cannot be added directly.
        final String line1 = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "==================" + ChatColor.GOLD + "  [HELP]  " + ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "===================";
        final String line2 = Main.getPrefix() + ChatColor.WHITE + "/setMotd line1 [TEXT]";
        final String line3 = Main.getPrefix() + ChatColor.WHITE + "/setMotd line2 [TEXT]";
        final String line4 = Main.getPrefix() + ChatColor.WHITE + "/setMotd waiting [TEXT]";
        final String line5 = Main.getPrefix() + ChatColor.WHITE + "/setMotd launch [TEXT]";
        final String line6 = Main.getPrefix() + ChatColor.WHITE + "/setMotd timer [MINUTES] [HOURS]";
        final String line7 = Main.getPrefix() + ChatColor.WHITE + "/setMotd blocker [ON OR OFF]";
        final String line8 = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "" + ChatColor.STRIKETHROUGH + "============================================";
        // Each line is sent as its own message, in order.
        s.sendMessage(line1);
        s.sendMessage(line2);
        s.sendMessage(line3);
        s.sendMessage(line4);
        s.sendMessage(line5);
        s.sendMessage(line6);
        s.sendMessage(line7);
        s.sendMessage(line8);
    }
}
