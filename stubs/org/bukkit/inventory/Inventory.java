// Stand-in for Bukkit's player inventory.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	public final ItemStack[] slots = new ItemStack[36];
	public int held;

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Never merges with a matching stack and loses the item when full; Bukkit merges and returns
	 * what did not fit.
	 */
	public void addItem(ItemStack item) {
		int slot = firstEmpty();
		if (slot != -1) {
			slots[slot] = item;
		}
	}

	public boolean contains(Material type, int amount) {
		for (ItemStack item : slots) {
			if (item != null && item.getType() == type) {
				amount -= item.getAmount();
			}
		}
		return amount <= 0;
	}

	public void removeItem(ItemStack item) {
		int left = item.getAmount();
		for (int i = 0; i < slots.length && left > 0; i++) {
			if (slots[i] != null && slots[i].isSimilar(item)) {
				int taken = Math.min(left, slots[i].getAmount());
				left -= taken;
				take(i, taken);
			}
		}
	}

	public void take(int slot, int amount) {
		slots[slot].setAmount(slots[slot].getAmount() - amount);
		if (slots[slot].getAmount() == 0) {
			slots[slot] = null;
		}
	}

	public ItemStack getItemInHand() {
		return slots[held] == null ? new ItemStack(Material.AIR) : slots[held];
	}
}
