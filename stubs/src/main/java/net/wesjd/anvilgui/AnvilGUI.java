package net.wesjd.anvilgui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the AnvilGUI library's text dialog, not the real library: open keeps the dialog
 * for its player, and the host's complete hands it the text the player typed.
 */
public class AnvilGUI {
    private static final Map<Player, Builder> OPEN = new HashMap<>();

    /** Hands the typed text to the player's open dialog, which then closes; false when none is open. */
    public static boolean complete(Player player, String text) {
        Builder dialog = OPEN.remove(player);
        if (dialog != null) {
            // The returned Response is ignored and the dialog always closes, while AnvilGUI keeps
            // it open for text.
            dialog.onComplete.apply(player, text);
        }
        return dialog != null;
    }

    public static class Builder {
        private BiFunction<Player, String, Response> onComplete;

        /** The dialog's look is not drawn here. */
        public Builder title(String title) {
            return this;
        }

        public Builder text(String text) {
            return this;
        }

        public Builder item(ItemStack item) {
            return this;
        }

        public Builder onComplete(BiFunction<Player, String, Response> onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Builder plugin(JavaPlugin plugin) {
            return this;
        }

        public void open(Player player) {
            OPEN.put(player, this);
        }
    }

    public static class Response {
        public static Response close() {
            return new Response();
        }
    }
}
