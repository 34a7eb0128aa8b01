// Stand-in for the Bukkit API: only what the plug-in and ProtocolLib call.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player implements Entity, CommandSender {
    private final String name;
    private final boolean op;
    private final PrintStream out;
    private String kickReason;

    public Player(String name, boolean op, PrintStream out) {
        this.name = name;
        this.op = op;
        this.out = out;
    }

    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[to " + name + "] " + message);
    }

    public void kickPlayer(String message) {
        // Only records the reason; unlike Bukkit, nothing disconnects the player.
        kickReason = message;
    }

    public String getKickReason() {
        return kickReason;
    }
}
