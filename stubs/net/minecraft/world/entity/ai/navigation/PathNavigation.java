// Game stand-in: walks straight.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;

public class PathNavigation {
	private final Mob mob;
	private BlockPos to;
	private double speed;

	public PathNavigation(Mob mob) { this.mob = mob; }
	public void moveTo(Entity entity, double speed) { to = BlockPos.containing(entity.getX(), entity.getY(), entity.getZ()); this.speed = speed; }
	public void stop() { to = null; }

	public void tick() {
		if (to != null) {
			double dx = to.x() - mob.getX(), dy = to.y() - mob.getY(), dz = to.z() - mob.getZ();
			// Straight steps of 0.25 × speed, halting a block short; the game follows paths.
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz), step = Math.min(0.25 * speed, distance - 1.0) / distance;
			if (step > 0.0) {
				mob.setPos(mob.getX() + dx * step, mob.getY() + dy * step, mob.getZ() + dz * step);
			}
		}
	}
}
