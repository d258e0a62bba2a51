// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final Location location;
	public Material type = Material.AIR;
	public BlockState state;

	public Block(Location location) {
		this.location = location;
	}

	public Material getType() {
		return type;
	}

	public BlockState getState() {
		// Null unless a head was placed here; Bukkit never returns null.
		return state;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.world;
	}
}
