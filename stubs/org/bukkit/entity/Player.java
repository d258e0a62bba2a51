// Stand-in for a Bukkit player; it keeps what it is sent.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;
import org.bukkit.potion.PotionEffect;

public class Player implements HumanEntity, CommandSender {
	private final String name;
	private final Inventory inventory = new Inventory();
	public final Map<String, Boolean> permissions = new HashMap<>();
	public final List<String> messages = new ArrayList<>();
	public final List<PotionEffect> effects = new ArrayList<>();

	public Player(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public boolean isOnline() {
		return Bukkit.getPlayerExact(name) == this;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public World getWorld() {
		return Bukkit.getServer().world;
	}

	public Location getLocation() {
		// Always 0, 64, 0, whatever the player did.
		return new Location(getWorld(), 0, 64, 0);
	}

	/**
	 * Does nothing; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		return permissions.getOrDefault(node, Bukkit.getServer().permissionDefault(node));
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.add(effect);
		System.out.println("[" + name + "] effect " + effect);
		return true;
	}
}
