/*
 * Applied to every Mob. At the end of the constructor it gives each mob except ender dragons and
 * creepers a CreeperMobGoal at top priority. It registers a synced integer that holds the fuse
 * tick count, starting at 0. Through CreeperMobState, the goal writes this value on the server and
 * clients read it to show fuse progress. It also cancels the normal melee hit against players for
 * the same set of mobs, so their only attack on players is the explosion.
 */
package com.elranex.everyoneisacreeper.mixin;

import com.elranex.everyoneisacreeper.CreeperMobGoal;
import com.elranex.everyoneisacreeper.CreeperMobState;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public class MobMixin implements CreeperMobState {
    /**
     * Defined against Mob.class so every mob gets this data slot. Each mob then registers it in
     * defineSynchedData before the goal first writes to it.
     */
    @Unique
    private static final EntityDataAccessor<Integer> EVERYONEISACREEPER_FUSE_TICKS = 
        SynchedEntityData.defineId(Mob.class, EntityDataSerializers.INT);

    /**
     * Gives this mixin access to Mob's own goal selector.
     */
    @Shadow
    @Final
    protected GoalSelector goalSelector;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void everyoneisacreeper$addCreeperGoal(EntityType<? extends Mob> entityType, Level level, CallbackInfo info) {
        // The cast through Object is needed because the mixin class is not a Mob subtype at
        // compile time.
        Mob mob = (Mob)(Object)this;

        if (mob instanceof EnderDragon || mob instanceof Creeper) {
            return;
        }

        // Priority 0 beats every higher-numbered goal that claims the same control flags.
        this.goalSelector.addGoal(0, new CreeperMobGoal(mob));
    }

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void everyoneisacreeper$defineSynchedData(SynchedEntityData.Builder builder, CallbackInfo info) {
        // Defaults to 0, which getFuseProgress reports as no progress.
        builder.define(EVERYONEISACREEPER_FUSE_TICKS, 0);
    }

    /**
     * Runs before the normal attack. Returning false reports that no hit was made.
     */
    @Inject(method = "doHurtTarget", at = @At("HEAD"), cancellable = true)
    private void everyoneisacreeper$preventNormalPlayerAttacks(ServerLevel serverLevel, Entity target, CallbackInfoReturnable<Boolean> info) {
        if (!(target instanceof Player)) {
            return;
        }

        if ((Object)this instanceof EnderDragon || (Object)this instanceof Creeper) {
            return;
        }

        info.setReturnValue(false);
    }

    @Override
    public int everyoneisacreeper$getFuseTicks() {
        // Reads the synced value, so on a client it shows what the server last sent.
        return ((Mob)(Object)this).getEntityData().get(EVERYONEISACREEPER_FUSE_TICKS);
    }

    @Override
    public void everyoneisacreeper$setFuseTicks(int fuseTicks) {
        ((Mob)(Object)this).getEntityData().set(EVERYONEISACREEPER_FUSE_TICKS, fuseTicks);
    }
}
