// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

/**
 * No equals or hashCode, so stacks compare by identity, where Bukkit compares type, amount and
 * meta.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
		meta = type == Material.AIR ? null : type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
	}

	public ItemStack(int id, int amount, short damage) {
		this(Material.getMaterial(id), amount, damage);
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.damage);
		setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return damage;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? null : meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
	}

	public boolean isSimilar(ItemStack stack) {
		return stack.type == type && stack.damage == damage && Objects.equals(stack.meta, meta);
	}

	@Override
	public String toString() {
		return type + " x" + amount + " damage " + damage + Objects.toString(meta, "");
	}
}
