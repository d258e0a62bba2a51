// Stand-in for Bukkit's Skull block state.
package org.bukkit.block;

import org.bukkit.SkullType;

/**
 * Immutable here; Bukkit's Skull has setters.
 */
public class Skull implements BlockState {
	private final SkullType type;
	private final String owner;

	public Skull(SkullType type, String owner) {
		this.type = type;
		this.owner = owner;
	}

	public SkullType getSkullType() {
		return type;
	}

	public String getOwner() {
		return owner;
	}
}
