// Game stand-in: a block between breaks sight.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public abstract class LivingEntity extends Entity {
	private float health = 20.0f;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = health; }
	@Override public boolean isAlive() { return super.isAlive() && health > 0.0f; }

	public boolean hasLineOfSight(Entity other) {
		// Checks block cells at 5% steps between positions; the game ray-traces between eyes.
		for (double t = 0.05; t < 1.0; t += 0.05) {
			BlockPos pos = BlockPos.containing(getX() + (other.getX() - getX()) * t, getY() + (other.getY() - getY()) * t, getZ() + (other.getZ() - getZ()) * t);
			if (level().getBlockState(pos).getBlock() != Blocks.AIR) {
				return false;
			}
		}
		return true;
	}
}
