// Stand-in for the Bukkit API: only what the plug-in and ProtocolLib call.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    FileConfiguration getConfig();

    void saveConfig();
}
