package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Stand-in for an item, not the real API: its meta holds only a display name. */
public class ItemStack {
    private final Material type;
    private String displayName = "";

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** A copy to change and set back; null for AIR, which has no meta. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        // Bukkit clears the meta on null; this stub throws.
        displayName = meta.getDisplayName();
    }
}
