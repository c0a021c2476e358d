package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

/** Stand-in, not the real API: a player's click with the held item, on a block or in the air. */
public class PlayerInteractEvent {
    private final Player player;
    private final Action action;
    private final Block clickedBlock;

    public PlayerInteractEvent(Player player, Action action, Block clickedBlock) {
        this.player = player;
        this.action = action;
        this.clickedBlock = clickedBlock;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }

    /** Null for a click in the air. */
    public Block getClickedBlock() {
        return clickedBlock;
    }

    /** Nothing here acts on a click after the plug-in, so a cancelled click changes nothing more. */
    public void setCancelled(boolean cancelled) {
    }
}
