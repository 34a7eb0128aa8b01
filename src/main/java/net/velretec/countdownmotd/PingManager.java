/*
 * Registers, through ProtocolLib, an asynchronous listener on outgoing server-status packets that
 * reports 20 players online and sets the player sample list to messages. ProtocolPing must run
 * after Main has stored the plugin instance. messages is filled from playerCount only at that
 * call.
 */
package net.velretec.countdownmotd;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.ListenerOptions;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PingManager {

	private static ArrayList<String> playerCount = new ArrayList<>();
	private static List<WrappedGameProfile> messages = new ArrayList<>();

	static void ProtocolPing() {
		for (String name : playerCount) {
			messages.add(new WrappedGameProfile("1", name));
		}
		// With ASYNC, the listener may run off the main thread and reads the shared messages list
		// there.
		ProtocolLibrary.getProtocolManager().addPacketListener(new PacketAdapter(Main.getMain(), ListenerPriority.NORMAL, Arrays.asList(new PacketType[]{PacketType.Status.Server.OUT_SERVER_INFO}), new ListenerOptions[]{ListenerOptions.ASYNC}) {
			public void onPacketSending(PacketEvent e) {
				e.getPacket().getServerPings().read(0).setPlayersOnline(20);
				e.getPacket().getServerPings().read(0).setPlayers(messages);
			}
		});
	}
}
