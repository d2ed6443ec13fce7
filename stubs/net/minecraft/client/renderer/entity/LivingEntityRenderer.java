// Game stand-in.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState> {
	/**
	 * Empty here; the game fills the state.
	 */
	public void extractRenderState(T entity, S state, float partialTick) { }
	protected float getWhiteOverlayProgress(S state) { return 0.0f; }

	public float render(T entity, S state, float partialTick) {
		extractRenderState(entity, state, partialTick);
		return getWhiteOverlayProgress(state);
	}
}
