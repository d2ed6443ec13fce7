/*
 * Renderer hooks that make a fusing mob blink white. At the end of extractRenderState, an entity
 * that exposes fuse data has its fuse progress at the partial tick copied into the render state.
 * When getWhiteOverlayProgress is asked, a positive progress in that state cancels the normal
 * result and returns the flash value instead. The two hooks share data only through the render
 * state, so extraction must run before the overlay query in each frame, as render does.
 */
package com.elranex.everyoneisacreeper.client.mixin;

import com.elranex.everyoneisacreeper.CreeperMobState;
import com.elranex.everyoneisacreeper.client.CreeperRenderState;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Carries the fuse progress into each frame's render state, and flashes a fusing mob white.
 */
@Mixin(LivingEntityRenderer.class)
public class LivingEntityRendererMixin {
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void everyoneisacreeper$extractFuseProgress(LivingEntity entity, LivingEntityRenderState state, float partialTick, CallbackInfo info) {
        if (entity instanceof CreeperMobState creeperMobState) {
            ((CreeperRenderState) state).everyoneisacreeper$setFuseProgress(creeperMobState.everyoneisacreeper$getFuseProgress(partialTick));
        }
    }

    /**
     * The creeper's flash: off on even tenths, else the progress held between 0.5 and 1.
     */
    @Inject(method = "getWhiteOverlayProgress", at = @At("HEAD"), cancellable = true)
    private void everyoneisacreeper$flashWhileFusing(LivingEntityRenderState state, CallbackInfoReturnable<Float> info) {
        float progress = ((CreeperRenderState) state).everyoneisacreeper$getFuseProgress();
        if (progress > 0.0f) {
            // For example, progress 0.13 gives tenth 1, which is odd, so 0.5. Progress 0.23 gives
            // tenth 2, which is even, so 0. Progress 0.97 gives tenth 9, so 0.97.
            info.setReturnValue((int)(progress * 10.0f) % 2 == 0 ? 0.0f : Math.min(Math.max(progress, 0.5f), 1.0f));
        }
    }
}
