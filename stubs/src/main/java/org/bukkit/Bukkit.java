// Stand-in for the Bukkit API: only what the plug-in and ProtocolLib call.
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final Logger logger = Logger.getLogger("Minecraft");
    private static final PluginManager pluginManager = new PluginManager();

    public static Logger getLogger() {
        return logger;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** ProtocolLib reads the Minecraft version from the text behind "MC: ". */
    public static String getVersion() {
        // Fixed, unlike Bukkit's live server version.
        return "stand-in (MC: 1.21.4)";
    }
}
