package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

/** Stand-in for a player's inventory, not the real API: 36 slots, 0 to 8 the hotbar. */
public class PlayerInventory {
    public static final int SIZE = 36;
    private final ItemStack[] slots = new ItemStack[SIZE];
    private int heldSlot;

    /** AIR when the held hotbar slot is empty. */
    public ItemStack getItemInMainHand() {
        return slots[heldSlot] == null ? new ItemStack(Material.AIR) : slots[heldSlot];
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    /** Each item goes to the first empty slot; what does not fit is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            // Bukkit tops up like stacks first and returns the leftovers.
            int slot = Arrays.asList(slots).indexOf(null);
            if (slot >= 0) {
                slots[slot] = item;
            }
        }
    }
}
