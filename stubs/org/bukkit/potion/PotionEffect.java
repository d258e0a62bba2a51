// Stand-in for Bukkit's PotionEffect.
package org.bukkit.potion;

public class PotionEffect {
	private final String text;

	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient) {
		// Keeps only this text; Bukkit's has getters for type, duration and amplifier.
		text = type + " " + duration + " ticks, level " + amplifier + (ambient ? ", ambient" : "");
	}

	@Override
	public String toString() {
		return text;
	}
}
