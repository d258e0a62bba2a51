// Stand-in for Bukkit's HumanEntity.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface HumanEntity {
	boolean addPotionEffect(PotionEffect effect);
}
