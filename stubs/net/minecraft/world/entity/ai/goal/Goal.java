// Game stand-in.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
	public enum Flag { MOVE, LOOK, TARGET }

	public abstract boolean canUse();
	public boolean canContinueToUse() { return canUse(); }
	public boolean requiresUpdateEveryTick() { return false; }
	public void stop() { }
	public void tick() { }
	/**
	 * Ignored here; the game records flags.
	 */
	public void setFlags(java.util.EnumSet<Flag> flags) { }
}
