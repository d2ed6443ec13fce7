// Game stand-in.
package net.minecraft.world.entity.ai.control;

public class LookControl {
	/**
	 * Does nothing here; the game turns the head.
	 */
	public void setLookAt(net.minecraft.world.entity.Entity entity, float deltaYaw, float deltaPitch) { }
}
