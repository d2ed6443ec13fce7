// Game stand-in.
package net.minecraft.world.level;

public abstract class Level implements BlockGetter {
	/**
	 * Only MOB exists here; the game defines more.
	 */
	public enum ExplosionInteraction { MOB }
}
