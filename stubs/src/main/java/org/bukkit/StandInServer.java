// Stand-in for the Bukkit server, written for the MOTDTimer plug-in: it loads the plug-in named by
// plugin.yml on the classpath, plays ProtocolLib's part, and takes console lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketListener;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer {
    private final Set<String> ops = new HashSet<>();
    private final PrintStream out;
    private final CommandSender console;
    private final JavaPlugin plugin;

    /** Starts the server in dir, printing to out, and enables the plug-in. */
    public StandInServer(File dir, PrintStream out) throws Exception {
        this.out = out;
        console = out::println;
        Bukkit.getLogger().setUseParentHandlers(false);
        Bukkit.getLogger().addHandler(new Handler() {
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        ProtocolLibStandIn.start(out);
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(dir, "plugins/" + description.getName()));
        plugin.onEnable();
    }

    /** Handles one console line; false once the server has stopped. */
    public boolean console(String line) throws Exception {
        String[] words = line.trim().split(" ", 3);
        switch (words[0]) {
            case "ping" -> {
                ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server");
                Bukkit.getPluginManager().callEvent(event);
                out.println("MOTD: " + event.getMotd());
            }
            case "join" -> {
                Player player = player(words[1]);
                Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(player));
                out.println(player.getKickReason() == null ? words[1] + " joined" : words[1] + " was kicked: " + player.getKickReason());
            }
            case "op" -> {
                ops.add(words[1]);
                out.println(words[1] + " is now an operator");
            }
            case "as" -> {
                if (!words[2].startsWith("/")) {
                    out.println("<" + words[1] + "> " + words[2]);
                    return true;
                }
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player(words[1]), words[2]);
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    command(event.getPlayer(), words[2].substring(1));
                }
            }
            case "stop" -> {
                plugin.onDisable();
                return false;
            }
            default -> command(console, line.trim());
        }
        return true;
    }

    private Player player(String name) {
        // A new Player is made for each join or as line, so a kick never carries over to a later
        // line, unlike Bukkit, which keeps one Player object while the player is online.
        return new Player(name, ops.contains(name), out);
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!server.console(line)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        server.console("stop");
    }

    /** Plays the ProtocolLib plug-in's part: hands ProtocolLibrary a manager that keeps the listeners added to it. */
    static class ProtocolLibStandIn extends ProtocolLibrary {
        static void start(PrintStream out) throws Exception {
            Set<PacketListener> listeners = new HashSet<>();
            ProtocolManager manager = new ByteBuddy().subclass(ProtocolManager.class)
                    .method(ElementMatchers.named("addPacketListener"))
                    .intercept(InvocationHandlerAdapter.of((proxy, method, arguments) -> {
                        PacketListener listener = (PacketListener) arguments[0];
                        // Listeners are only collected and are never handed packets, unlike
                        // ProtocolLib, which passes each outgoing packet of a whitelisted type to
                        // them.
                        listeners.add(listener);
                        out.println("[ProtocolLib] " + PacketAdapter.getPluginName(listener) + " listens to "
                                + listener.getSendingWhitelist().getTypes().stream().map(PacketType::name).toList());
                        return null;
                    }))
                    .make().load(ProtocolManager.class.getClassLoader()).getLoaded().getConstructor().newInstance();
            init(null, null, manager, null, null);
        }
    }
}
