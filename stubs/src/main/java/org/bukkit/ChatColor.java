// Stand-in for the Bukkit API: only what the plug-in and ProtocolLib call.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), DARK_GRAY('8'), GRAY('7'), AQUA('b'), GREEN('a'), RED('c'), WHITE('f'), STRIKETHROUGH('m'), BOLD('l');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";
    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "" + COLOR_CHAR + code;
    }

    /** Turns altColorChar into the section sign wherever a colour or format code follows it. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
                // Code letter kept as is; Bukkit also lowercases it.
                chars[i] = COLOR_CHAR;
            }
        }
        return new String(chars);
    }
}
