/*
 * Parses /setMotd arguments and either starts a countdown or rewrites MOTD text in the plugin
 * config. The timer subcommand stores minutes, and optionally hours, in Main's static fields,
 * closes the server, and then has PingHandler compute launchTime from them. PingHandler later
 * reads the config sentences when it answers pings. The text subcommands join their remaining
 * words and save the config to disk at once, while blocker only changes the in-memory config.
 */
package net.velretec.countdownmotd;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Handles /setMotd and its subcommands. A change returns true; every other path returns false, so
 * Bukkit also prints the command's usage text after its reply.
 */
public class MOTDcommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command cmd, final String label, final String[] args) {
        // Main registers this executor only for setMotd, so this check always passes there.
        if (cmd.getName().equalsIgnoreCase("setMotd")) {
            if (args.length != 0) {
                if (args[0].equalsIgnoreCase("timer")) {
                    // The timer takes one or two numbers: args[1] is minutes and the optional
                    // args[2] is hours, so /setMotd timer 30 2 means 2 h 30 min from now.
                    if (args.length != 2 && args.length != 3) {
                        sender.sendMessage(Main.getPrefix() + ChatColor.RED + "[ERROR] Please specify a time! [/motdtimer minutes hours]");
                    } else {
                        if (args.length == 2) {
                            if (isInt(args[1])) {
                                // With one number only the minutes are replaced, and timer_hours
                                // keeps its earlier value unless PingHandler reset it to 0 at a
                                // launch.
                                Main.setTimer_minutes(Integer.parseInt(args[1]));
                                sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "Timer +" + Main.getTimer_minutes() + " minute(s)!");                                
                                // Closing the server before PingHandler.setLaunchTime() means the join
                                // blocker applies as soon as launchTime is set.
                                Main.setOpenServer(false);
                                PingHandler.setLaunchTime();
                                return true;
                            }
                            sender.sendMessage(Main.getPrefix() + ChatColor.RED + "The given argument is not a number!");
                            return false;
                        }
                        if (args.length == 3) {
                            if (isInt(args[1])) {
                                // Minutes are stored before the hours are validated, so a bad
                                // hours value leaves the new minutes in place even though no timer
                                // starts.
                                Main.setTimer_minutes(Integer.parseInt(args[1]));
                                if (isInt(args[2])) {
                                    Main.setTimer_hours(Integer.parseInt(args[2]));
                                    sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "Timer +" + Main.getTimer_minutes() + " minute(s) and +" + Main.getTimer_hours() + " hour(s)!");
                                    Main.setOpenServer(false);
                                    PingHandler.setLaunchTime();
                                    return true;
                                }
                                sender.sendMessage(Main.getPrefix() + ChatColor.RED + "The given argument is not a number!");
                                return false;
                            }
                            sender.sendMessage(Main.getPrefix() + ChatColor.RED + "The given argument is not a number!");
                            return false;
                        }
                    }
                } else {
                    if (args[0].equalsIgnoreCase("waiting")) {
                    	// Each word after the keyword gets a trailing space, so "Opens in" is
                    	// stored as "Opens in " and PingHandler appends the countdown straight
                    	// after it. With no words, the stored sentence is empty.
                    	String waiting_sentence = "";
                        for (int i = 1; i < args.length; ++i) {
                            final String arg = String.valueOf(args[i]) + " ";
                            waiting_sentence += arg;
                        }
                        Main.getMain().getConfig().set("MOTD.waiting_sentence", waiting_sentence);
                        Main.getMain().saveConfig();
                        sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "Changed the server MOTD!");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("launch")) {
                    	// The words are joined in the same way as for waiting; this text is shown
                    	// on its own once the countdown reaches zero.
                    	String launch_sentence = "";
                        for (int i = 1; i < args.length; ++i) {
                            final String arg = String.valueOf(args[i]) + " ";
                            launch_sentence += arg;
                        }
                        Main.getMain().getConfig().set("MOTD.launch_sentence", launch_sentence);
                        Main.getMain().saveConfig();
                        sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "Changed the server MOTD!");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("line1")) {
                    	// line1 and line2 become the two lines of the idle MOTD, which PingHandler
                    	// shows only when both keys exist and no countdown is set.
                    	String motdSentence1 = "";
                        for (int i = 1; i < args.length; ++i) {
                            final String arg = String.valueOf(args[i]) + " ";
                            motdSentence1 += arg;
                        }
                        Main.getMain().getConfig().set("MOTD.motdSentence1", motdSentence1);
                        Main.getMain().saveConfig();
                        sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "Changed the server MOTD!");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("line2")) {
                    	String motdSentence2 = "";
                        for (int i = 1; i < args.length; ++i) {
                            final String arg = String.valueOf(args[i]) + " ";
                            motdSentence2 += arg;
                        }
                        Main.getMain().getConfig().set("MOTD.motdSentence2", motdSentence2);
                        Main.getMain().saveConfig();
                        sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "Changed the server MOTD!");
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("blocker")) {
                        // The length check comes first, so a bare /setMotd blocker reaches the
                        // error branch instead of indexing past the end of the array; on and off
                        // match in any letter case.
                        if (args.length > 1 && args[1] != null && args[1].equalsIgnoreCase("on")) {
                            // This is set in memory without saveConfig, so JoinHandler sees it at
                            // once, but it reaches disk only when a later text change saves the
                            // config.
                            Main.getMain().getConfig().set("MOTD.blocker", true);
                            sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "When a timer is running the blocker is now: " + ChatColor.BOLD + "ON");
                            return true;
                        } else if (args.length > 1 && args[1] != null && args[1].equalsIgnoreCase("off")) {
                            Main.getMain().getConfig().set("MOTD.blocker", false);
                            sender.sendMessage(Main.getPrefix() + ChatColor.GREEN + "When a timer is running the blocker is now: " + ChatColor.RED + ChatColor.BOLD + "OFF");
                            return true;
                        } else {
                            // After this message, control falls through to return false.
                            sender.sendMessage(Main.getPrefix() + ChatColor.RED + "Please choose between ON or OFF!");
                        }
                    }
                }
            } else {
                // No arguments shows the help list, while an unknown subcommand gets no reply of
                // its own.
                Help.onHelp(sender);
            }
        }
        return false;
    }
    
    /**
     * Accepts anything Integer.parseInt accepts: "-5" returns true, while "2147483648", "abc" or
     * null return false.
     */
    public static boolean isInt(final String s) {
        try {
            Integer.parseInt(s);
            return true;
        }
        catch (NumberFormatException nfe) {
            return false;
        }
    }

}
