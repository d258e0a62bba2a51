// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
	/**
	 * Only five materials; Bukkit defines far more.
	 */
	AIR(0), SKULL(144), WHEAT(296), BREAD(297), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
