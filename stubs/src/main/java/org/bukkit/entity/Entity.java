// Stand-in for the Bukkit API: only what the plug-in and ProtocolLib call.
package org.bukkit.entity;

public interface Entity {
}
