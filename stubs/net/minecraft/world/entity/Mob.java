// Game stand-in.
package net.minecraft.world.entity;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	protected final GoalSelector goalSelector = new GoalSelector();
	private final LookControl lookControl = new LookControl();
	private final PathNavigation navigation = new PathNavigation(this);
	private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
	@Override protected void defineSynchedData(SynchedEntityData.Builder builder) { }
	@Override public void tick() { goalSelector.tick(); navigation.tick(); }
	public LivingEntity getTarget() { return target; }
	public void setTarget(LivingEntity target) { this.target = target; }
	public LookControl getLookControl() { return lookControl; }
	public PathNavigation getNavigation() { return navigation; }

	/**
	 * Always takes 3 health and returns true; the game uses the attack-damage attribute and
	 * reports whether the hit landed.
	 */
	public boolean doHurtTarget(ServerLevel level, Entity target) {
		if (target instanceof LivingEntity living) {
			living.setHealth(living.getHealth() - 3.0f);
		}
		return true;
	}
}
