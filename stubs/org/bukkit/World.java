// Stand-in for a Bukkit world: blocks and the items on the ground.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Map<String, Block> blocks = new HashMap<>();
	public final Map<ItemStack, Location> ground = new LinkedHashMap<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(new Location(this, x, y, z)));
	}

	public void dropItem(Location location, ItemStack item) {
		ground.put(item, location);
		System.out.println("dropped " + item + " at " + location);
	}
}
