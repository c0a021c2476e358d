package org.bukkit.inventory.meta;

/** Stand-in for an item's meta, not the real API: only the display name, "" when none is set. */
public class ItemMeta {
    private String displayName = "";

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
