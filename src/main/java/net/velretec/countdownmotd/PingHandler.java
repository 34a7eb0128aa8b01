/*
 * Rewrites the server-list MOTD on each ping according to a countdown. setLaunchTime fixes the
 * target moment as now plus Main's hours and minutes. While that moment is still ahead, pings show
 * the waiting sentence followed by the remaining time. The first ping at or after it shows the
 * launch sentence, reopens the server and clears the timer; with no countdown, the two configured
 * lines are shown if both exist.
 */
package net.velretec.countdownmotd;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.time.DateUtils;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class PingHandler implements Listener {

	/**
	 * Null means no countdown is running; the field is static, so MOTDcommand can set it without
	 * an instance.
	 */
	private static Date launchTime;

	public static void setLaunchTime() {
		Date date = new Date();
		Date date1 = DateUtils.addHours(date, Main.getTimer_hours());
		launchTime = DateUtils.addMinutes(date1, Main.getTimer_minutes());
	}

	@EventHandler
	public synchronized void onPing(ServerListPingEvent e) {
		Date currentTime = new Date();
		// The remaining milliseconds are formatted as a time of day in GMT so that the epoch
		// offset reads as a duration. A delta of 90 minutes shows as 1:30:00. Values of 24 hours
		// or more wrap around.
		DateFormat formatter = new SimpleDateFormat("H:mm:ss");
		formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		if (launchTime != null) {
			long milliDelta = launchTime.getTime() - currentTime.getTime();
			Date dateDelta = new Date(Math.abs(milliDelta));
			if (milliDelta > 0L) {
				e.setMotd(ChatColor.translateAlternateColorCodes('&', Main.getMain().getConfig().getString("MOTD.waiting_sentence")) + formatter.format(dateDelta) + " hours!");
			} else {
				e.setMotd(ChatColor.translateAlternateColorCodes('&', Main.getMain().getConfig().getString("MOTD.launch_sentence")));
				// The server reopens only when a ping arrives after the deadline, so if no one
				// pings, JoinHandler keeps kicking players past launchTime.
				Main.setOpenServer(true);
				Main.setTimer_hours(0);
				Main.setTimer_minutes(0);
				// Once launchTime is cleared, later pings fall through to the idle two-line MOTD,
				// so the launch sentence appears on a single ping only.
				launchTime = null;
			}
		} else {
			// If either key is missing, the MOTD is left as the server set it.
			if (Main.getMain().getConfig().getString("MOTD.motdSentence1") != null && Main.getMain().getConfig().getString("MOTD.motdSentence2") != null) {
				String motdLine1 = (String) Main.getMain().getConfig().get("MOTD.motdSentence1");
				motdLine1 = ChatColor.translateAlternateColorCodes('&', motdLine1);
				String motdLine2 = (String) Main.getMain().getConfig().get("MOTD.motdSentence2");
				motdLine2 = ChatColor.translateAlternateColorCodes('&', motdLine2);
				e.setMotd(motdLine1 + "\n" + motdLine2);
			}
		}
	}
}
