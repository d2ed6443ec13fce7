/*
 * Adds a fuse progress float to every living-entity render state and exposes it through
 * CreeperRenderState. Code that has a render state can cast it to that interface to read or write
 * the value. It keeps no other state and holds no logic of its own.
 */
package com.elranex.everyoneisacreeper.client.mixin;

import com.elranex.everyoneisacreeper.client.CreeperRenderState;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(LivingEntityRenderState.class)
public class LivingEntityRenderStateMixin implements CreeperRenderState {
    @Unique
    private float everyoneisacreeper$fuseProgress;

    @Override
    public float everyoneisacreeper$getFuseProgress() {
        return this.everyoneisacreeper$fuseProgress;
    }

    @Override
    public void everyoneisacreeper$setFuseProgress(float fuseProgress) {
        this.everyoneisacreeper$fuseProgress = fuseProgress;
    }
}
