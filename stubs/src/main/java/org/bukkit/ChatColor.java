package org.bukkit;

/** Stand-in for Minecraft's chat colours, not the real API: each prints as '§' and its code. */
public enum ChatColor {
    RED('c'), YELLOW('e'), GREEN('a'), GOLD('6'), AQUA('b'), GRAY('7');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
