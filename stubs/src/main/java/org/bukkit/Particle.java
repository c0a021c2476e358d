package org.bukkit;

/** Stand-in for Minecraft's particles, not the real API: only the coloured dust. */
public enum Particle {
    REDSTONE;

    public static class DustOptions {
        public final Color color;

        /** The size is not drawn here. */
        public DustOptions(Color color, float size) {
            this.color = color;
        }
    }
}
