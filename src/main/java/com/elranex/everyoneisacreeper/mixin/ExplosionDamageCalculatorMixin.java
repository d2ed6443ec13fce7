/*
 * Hooks the start of the explosion damage calculator's per-block resistance lookup. Spawner and
 * trial spawner blocks get a fixed resistance of PROTECTED_SPAWNER_RESISTANCE, and the rest of the
 * normal calculation is skipped for them. Every other block falls through to the normal
 * calculation unchanged. This applies to every explosion that uses this calculator, not only those
 * from CreeperMobGoal.
 */
package com.elranex.everyoneisacreeper.mixin;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ExplosionDamageCalculator.class)
public class ExplosionDamageCalculatorMixin {
    private static final float PROTECTED_SPAWNER_RESISTANCE = 1200.0f;

    @Inject(method = "getBlockExplosionResistance", at = @At("HEAD"), cancellable = true)
    private void everyoneisacreeper$protectSpawners(
        Explosion explosion,
        BlockGetter blockGetter,
        BlockPos blockPos,
        BlockState blockState,
        FluidState fluidState,
        CallbackInfoReturnable<Optional<Float>> info
    ) {
        // Blocks constants are single shared instances, so comparing them by identity works.
        if (blockState.getBlock() == Blocks.SPAWNER || blockState.getBlock() == Blocks.TRIAL_SPAWNER) {
            // Setting a return value cancels the original method, which cancellable = true allows.
            info.setReturnValue(Optional.of(PROTECTED_SPAWNER_RESISTANCE));
        }
    }
}
