/*
 * Plugin entry point that also holds the state the other classes share in static fields: the
 * open/closed flag, the pending timer minutes and hours, the plugin instance and the chat prefix.
 * onEnable stores the instance first, because the listeners and the command reach the config
 * through getMain(). It then writes the default config if none exists, registers the three
 * listeners and the command executor, and finally installs the ProtocolLib ping listener.
 */
package net.velretec.countdownmotd;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
    /**
     * Starts as true, so players can join until a timer is set; MOTDcommand sets it to false and
     * PingHandler sets it back once the countdown ends.
     */
    private static boolean openServer = true;
    private static Plugin plugin;
    private Logger log = Bukkit.getLogger();
	/**
	 * These hold the durations for the next countdown; PingHandler.setLaunchTime reads them, and
	 * they are reset to 0 at launch.
	 */
	static int timer_hours;
	static int timer_minutes;
	private static String prefix = ChatColor.GRAY+ "[" + ChatColor.AQUA + "MOTDTimer" + ChatColor.GRAY + "] ";
	
	public void onEnable() {

		plugin = this;
		saveDefaultConfig();
		PluginDescriptionFile file = this.getDescription();
		log.info("--------------------------------------------");
		log.info("MOTDTimer enabled!");
		log.info("Version: " + file.getVersion());
		log.info("Made by: " + file.getAuthors());
		log.info("--------------------------------------------");
		Bukkit.getPluginManager().registerEvents(new PingHandler(), this);
		Bukkit.getPluginManager().registerEvents(new JoinHandler(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerBlocker(), this);
		getCommand("setMotd").setExecutor(new MOTDcommand());
		PingManager.ProtocolPing();
		
    }
	
	public void onDisable() {
		PluginDescriptionFile file = this.getDescription();
		log.info("--------------------------------------------");
		log.info("MOTDTimer disabled!");
		log.info("Version: " + file.getVersion());
		log.info("Made by: " + file.getAuthors());
		log.info("--------------------------------------------");
		}
	
	public static int getTimer_minutes() {
		return timer_minutes;
	}

	public static void setTimer_minutes(int newtimer_minutes) {
		timer_minutes = newtimer_minutes;
	}

	public static int getTimer_hours() {
		return timer_hours;
	}

	public static void setTimer_hours(int newtimer_hours) {
		timer_hours = newtimer_hours;
	}

	/**
	 * isOpenServer and getOpenServer return the same field.
	 */
	public static boolean isOpenServer() {
		return openServer;
	}

	public static void setOpenServer(boolean newopenServer) {
		openServer = newopenServer;
	}

	public static Plugin getMain() {
        return plugin;
    }

	public static String getPrefix() {
		return prefix;
	}

	public static boolean getOpenServer() {
		return openServer;
	}
}
