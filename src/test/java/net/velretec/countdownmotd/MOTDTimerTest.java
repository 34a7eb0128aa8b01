/*
 * Drives the MOTDTimer plug-in end to end. It feeds console lines to a StandInServer, then checks
 * the text those lines print and the config.yml that the plug-in writes. One server is built in
 * start, and its enable output is kept apart for the startup test. Every later check goes through
 * run, which reads the same shared buffer the server prints to. Tests cover the help text, saved
 * MOTD lines, the countdown and launch texts, the join blocker, the operator check and bad
 * arguments.
 */
package net.velretec.countdownmotd;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the stand-in server, one server for all tests, as console lines. Main and
 * PingHandler keep static state, so each test ends any countdown through the commands.
 */
class MOTDTimerTest {

    @TempDir
    static Path dir;
    /**
     * Backs the server's PrintStream, so everything the server and the plug-in print lands here
     * until run resets it.
     */
    static final ByteArrayOutputStream output = new ByteArrayOutputStream();
    static StandInServer server;
    static String startup;

    @BeforeAll
    static void start() throws Exception {
        server = new StandInServer(dir.toFile(), new PrintStream(output, true, UTF_8));
        // Read before run first resets the buffer, because the ProtocolLib listener line is
        // printed only once, while onEnable registers the listener.
        startup = output.toString(UTF_8);
    }

    /** Runs console lines and returns what they printed. */
    static String run(String... lines) throws Exception {
        // Clearing first means the returned text holds only what this batch printed, not output
        // left from earlier tests or batches.
        output.reset();
        for (String line : lines) {
            server.console(line);
        }
        return output.toString(UTF_8);
    }

    static String config() throws Exception {
        return Files.readString(dir.resolve("plugins/MOTDTimer/config.yml"));
    }

    @AfterEach
    void endCountdown() throws Exception {
        // The ping after timer 0 0 uses up the one-time launch text, as
        // timerCountsDownThenLaunchesOnce shows, so the next test's first ping sees the plain
        // lines again.
        run("setMotd timer 0 0", "ping", "setMotd blocker off");
    }

    @Test
    void enableWritesConfigAndAddsStatusListener() throws Exception {
        assertTrue(config().contains("blocker: false"));
        // Passing the startup text as the message shows the whole enable output when the listener
        // line is absent.
        assertTrue(startup.contains("[ProtocolLib] MOTDTimer listens to [OUT_SERVER_INFO]"), startup);
    }

    @Test
    void setMotdAloneSendsHelpBetweenBars() throws Exception {
        String[] lines = run("setMotd").split("\n");
        String bar = "" + ChatColor.DARK_GRAY + ChatColor.BOLD + ChatColor.STRIKETHROUGH + "=";
        assertTrue(lines[0].startsWith(bar) && lines[0].contains("[HELP]"));
        assertTrue(lines[1].endsWith("/setMotd line1 [TEXT]"));
        assertTrue(lines[7].startsWith(bar));
    }

    @Test
    void linesAreSavedAndPingShowsBoth() throws Exception {
        run("setMotd line1 &aHello there", "setMotd line2 world");
        // Each saved line keeps its & codes and gains a trailing space; &a becomes ChatColor.GREEN
        // only when the ping builds the MOTD.
        assertTrue(config().contains("motdSentence1: '&aHello there '"), config());
        assertTrue(config().contains("motdSentence2: 'world '"), config());
        // The two lines are joined by a newline, and the final newline comes from the server's
        // println.
        assertEquals("MOTD: " + ChatColor.GREEN + "Hello there \nworld \n", run("ping"));
    }

    @Test
    void waitingAndLaunchTextsAreSavedAndCountdownUsesWaiting() throws Exception {
        run("setMotd waiting &6Soon", "setMotd launch Open");
        assertTrue(config().contains("waiting_sentence: '&6Soon '") && config().contains("launch_sentence: 'Open '"), config());
        run("setMotd timer 5");
        String ping = run("ping");
        // One argument is taken as minutes, so timer 5 shows 0:04:xx or 0:05:xx depending on the
        // time elapsed, and &6 turns into GOLD.
        assertTrue(ping.matches("MOTD: " + ChatColor.GOLD + "Soon 0:0[45]:\\d\\d hours!\n"), ping);
    }

    @Test
    void timerCountsDownThenLaunchesOnce() throws Exception {
        run("setMotd waiting Soon", "setMotd launch Open", "setMotd line1 a", "setMotd line2 b");
        assertTrue(run("setMotd timer 1 2").contains("Timer +1 minute(s) and +2 hour(s)!"));
        // timer 1 2 is 1 minute plus 2 hours, so the remaining time shown holds a 2 before
        // "hours!".
        assertTrue(run("ping").matches("MOTD: Soon .*2.*hours!\n"));
        run("setMotd timer 0 0", "setMotd blocker on");
        // After timer 0 0, the first ping gives the launch text alone, and the blocker no longer
        // kicks even though it is on.
        assertEquals("MOTD: Open \n", run("ping"));
        assertEquals("alice joined\n", run("join alice"));
        // Once the launch text has been shown, pings go back to the two configured lines.
        assertEquals("MOTD: a \nb \n", run("ping"));
    }

    @Test
    void blockerKicksOnlyWhileOnDuringCountdown() throws Exception {
        run("setMotd blocker on");
        // With the blocker on but no countdown running, players still get in; only a running timer
        // makes it kick.
        assertEquals("alice joined\n", run("join alice"));
        run("setMotd timer 5");
        assertTrue(run("join alice").contains("alice was kicked: " + Main.getPrefix() + ChatColor.RED + "You cannot join the server yet!"));
        run("setMotd blocker off");
        assertEquals("alice joined\n", run("join alice"));
    }

    @Test
    void onlyOperatorsRunSetMotd() throws Exception {
        // bob is not an operator, so the command is refused, and the trailing ping proves that no
        // timer started.
        String refused = run("as bob /setMotd timer 1", "ping");
        assertTrue(refused.startsWith("[to bob] " + PlayerBlocker.prefix + ChatColor.RED + "This command can only be used by the console!\n"));
        assertFalse(refused.contains("hours!"), refused);
        // carol is an operator; the lowercase /setmotd still reaches the command because the
        // lookup ignores case, and a bare command prints help.
        assertTrue(run("op carol", "as carol /setmotd").contains("[to carol] " + Main.getPrefix() + ChatColor.WHITE + "/setMotd timer"));
    }

    @Test
    void badArgumentsGetErrorsAndStartNoTimer() throws Exception {
        String time = Main.getPrefix() + ChatColor.RED + "[ERROR] Please specify a time!";
        String number = Main.getPrefix() + ChatColor.RED + "The given argument is not a number!";
        assertTrue(run("setMotd timer").startsWith(time));
        // Three arguments fail like none, since the timer takes only one or two numbers.
        assertTrue(run("setMotd timer 1 2 3").startsWith(time));
        assertTrue(run("setMotd timer x").startsWith(number));
        assertTrue(run("setMotd timer 1 x").startsWith(number));
        assertTrue(run("setMotd blocker").startsWith(Main.getPrefix() + ChatColor.RED + "Please choose between ON or OFF!"));
        // The last ping proves that none of the bad lines above started a countdown.
        assertFalse(run("ping").contains("hours!"));
    }
}
