// Game stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public enum Blocks {
	AIR(0), STONE(6), SPAWNER(5), TRIAL_SPAWNER(50);

	private final float explosionResistance;

	Blocks(float explosionResistance) { this.explosionResistance = explosionResistance; }
	public float getExplosionResistance() { return explosionResistance; }
	/**
	 * New each call; the game reuses one.
	 */
	public BlockState defaultBlockState() { return new BlockState(this); }
}
