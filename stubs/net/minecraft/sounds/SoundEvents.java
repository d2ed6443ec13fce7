// Game stand-in.
package net.minecraft.sounds;

public class SoundEvents {
	public static final SoundEvent CREEPER_PRIMED = new SoundEvent("entity.creeper.primed");
}
