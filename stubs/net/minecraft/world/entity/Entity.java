// Game stand-in.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;

public abstract class Entity {
	private final Level level;
	private final SynchedEntityData entityData;
	private double x, y, z;
	private boolean shiftKeyDown, removed;

	protected Entity(EntityType<?> type, Level level) {
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) { }
	public void tick() { }
	public Level level() { return level; }
	public SynchedEntityData getEntityData() { return entityData; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public double distanceToSqr(Entity other) { return Math.pow(other.x - x, 2) + Math.pow(other.y - y, 2) + Math.pow(other.z - z, 2); }
	public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
	/**
	 * Crouching is just the shift flag here; the game reads the crouching pose instead.
	 */
	public boolean isCrouching() { return shiftKeyDown; }
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; }
}
