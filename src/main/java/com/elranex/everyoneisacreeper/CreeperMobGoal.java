/*
 * Makes any mob other than an ender dragon or a creeper chase the nearest visible survival-mode
 * player, then fuse and explode like a creeper. canUse and canContinueToUse pick and keep the
 * target. tick refreshes the target every tick, walks toward it, and hands over to tickFuse once
 * the player is within 3 blocks and in sight. The server-side fuseTicks counter is mirrored into
 * synced entity data through CreeperMobState so the client can show fuse progress. After
 * FUSE_TICKS the mob explodes and is discarded, and stop resets all of this state.
 */
package com.elranex.everyoneisacreeper;

import java.util.EnumSet;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.level.Level;

public class CreeperMobGoal extends Goal {
    /**
     * Detection radius in blocks, compared as squared distance: 16 gives 256, while a crouching
     * player is only seen within 14, giving 196.
     */
    private static final double NORMAL_DETECTION_RANGE = 16.0;
    private static final double CROUCHING_DETECTION_RANGE = 14.0;
    /**
     * The fuse starts within 3 blocks (9 squared) but is only cancelled beyond 7 blocks (49
     * squared), so a player who steps back a little does not abort it.
     */
    private static final double START_EXPLOSION_RANGE_SQR = 3.0 * 3.0;
    private static final double CANCEL_EXPLOSION_RANGE_SQR = 7.0 * 7.0;
    private static final double CHASE_SPEED = 1.0;
    /**
     * Package-private so CreeperMobState can turn the tick count into a 0 to 1 progress value.
     */
    static final int FUSE_TICKS = 30;
    private static final float EXPLOSION_POWER = 3.0f;

    private final Mob mob;
    /**
     * Set by canUse and by the nearest-player search, and cleared by stop.
     */
    private ServerPlayer target;
    /**
     * Zero means not fusing. Any positive value also lifts the detection-range limit in
     * isValidTarget.
     */
    private int fuseTicks;

    public CreeperMobGoal(Mob mob) {
        this.mob = mob;
        // Claiming MOVE, LOOK and TARGET stops the goal selector from running other goals that use
        // those flags at the same time.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        if (this.isDisabled()) {
            return false;
        }

        // The player found here is cached, so the first tick already has a target.
        this.target = this.findNearestPlayer();
        return this.target != null;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.isDisabled()) {
            return false;
        }

        // Once fusing, only the 7-block and line-of-sight rule decides, not detection range.
        if (this.fuseTicks > 0) {
            return this.canKeepFusing();
        }

        // A lost target is replaced by the nearest player instead of ending the goal at once.
        if (!this.isValidTarget(this.target)) {
            this.target = this.findNearestPlayer();
        }
        return this.target != null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Makes tick run every game tick, so fuseTicks counts real ticks.
        return true;
    }

    @Override
    public void stop() {
        this.target = null;
        this.fuseTicks = 0;
        // Also clears the synced copy so the client stops showing fuse progress.
        this.setSyncedFuseTicks(0);
    }

    @Override
    public void tick() {
        // Only the server level drives the chase and the fuse.
        if (!(this.mob.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        ServerPlayer nearestPlayer = this.findNearestPlayer();
        // The target switches only to a strictly nearer player, e.g. a current target at 5 blocks
        // (25) is replaced by one at 4 blocks (16).
        if (nearestPlayer != null && (this.target == null || this.mob.distanceToSqr(nearestPlayer) < this.mob.distanceToSqr(this.target))) {
            this.target = nearestPlayer;
        }

        // This check ignores line of sight. An out-of-range target that is not fusing resets the
        // fuse and clears the mob's own target.
        if (!this.isValidTarget(this.target)) {
            this.fuseTicks = 0;
            this.setSyncedFuseTicks(0);
            this.mob.setTarget(null);
            return;
        }

        this.mob.setTarget(this.target);
        this.mob.getLookControl().setLookAt(this.target, 30.0f, 30.0f);

        // A fuse that has started keeps ticking even after the 3-block condition fails, and
        // tickFuse decides whether to cancel it.
        if (this.fuseTicks > 0 || this.shouldStartFusing()) {
            this.tickFuse(serverLevel);
            return;
        }

        this.mob.getNavigation().moveTo(this.target, CHASE_SPEED);
    }

    private void tickFuse(ServerLevel serverLevel) {
        // Cancelling resets the count, so the next fuse starts from zero and plays the primed
        // sound again.
        if (!this.canKeepFusing()) {
            this.fuseTicks = 0;
            this.setSyncedFuseTicks(0);
            return;
        }

        // Runs only on the first fuse tick: the mob stops walking and plays the primed sound.
        if (this.fuseTicks == 0) {
            this.mob.getNavigation().stop();
            serverLevel.playSound(
                null,
                this.mob.getX(),
                this.mob.getY(),
                this.mob.getZ(),
                SoundEvents.CREEPER_PRIMED,
                SoundSource.HOSTILE,
                1.0f,
                0.5f
            );
        }

        this.fuseTicks++;
        this.setSyncedFuseTicks(this.fuseTicks);

        // The explosion happens on the 30th call that gets this far. discard then removes the mob,
        // and isDisabled ends the goal.
        if (this.fuseTicks >= FUSE_TICKS) {
            serverLevel.explode(
                this.mob,
                this.mob.getX(),
                this.mob.getY(),
                this.mob.getZ(),
                EXPLOSION_POWER,
                Level.ExplosionInteraction.MOB
            );
            this.mob.discard();
        }
    }

    private boolean shouldStartFusing() {
        return this.target != null
            && this.mob.distanceToSqr(this.target) <= START_EXPLOSION_RANGE_SQR
            && this.mob.hasLineOfSight(this.target);
    }

    private boolean canKeepFusing() {
        return this.isValidTarget(this.target)
            && this.mob.distanceToSqr(this.target) <= CANCEL_EXPLOSION_RANGE_SQR
            && this.mob.hasLineOfSight(this.target);
    }

    private ServerPlayer findNearestPlayer() {
        if (!(this.mob.level() instanceof ServerLevel serverLevel)) {
            return null;
        }

        ServerPlayer nearestPlayer = null;
        // The strict comparison means that, among players at equal distance, the first in the
        // level's list wins.
        double nearestDistance = Double.MAX_VALUE;

        for (ServerPlayer player : serverLevel.players()) {
            if (!this.isValidPlayer(player)) {
                continue;
            }

            double detectionRange = player.isCrouching() ? CROUCHING_DETECTION_RANGE : NORMAL_DETECTION_RANGE;
            double distance = this.mob.distanceToSqr(player);
            if (distance <= detectionRange * detectionRange
                && distance < nearestDistance
                && this.mob.hasLineOfSight(player)) {
                nearestDistance = distance;
                nearestPlayer = player;
            }
        }

        return nearestPlayer;
    }

    private boolean isValidTarget(ServerPlayer player) {
        if (!this.isValidPlayer(player)) {
            return false;
        }

        double detectionRange = player.isCrouching() ? CROUCHING_DETECTION_RANGE : NORMAL_DETECTION_RANGE;
        // While fusing, a valid player counts as in range at any distance.
        return this.mob.distanceToSqr(player) <= detectionRange * detectionRange || this.fuseTicks > 0;
    }

    private boolean isValidPlayer(ServerPlayer player) {
        return player != null
            && player.isAlive()
            && !player.isSpectator()
            && !player.isCreative();
    }

    private boolean isDisabled() {
        // Ender dragons and creepers are excluded here as well as in MobMixin.
        return !this.mob.isAlive()
            || this.mob.isRemoved()
            || this.mob instanceof EnderDragon
            || this.mob instanceof Creeper;
    }

    private void setSyncedFuseTicks(int fuseTicks) {
        // The check skips the sync for any mob that does not implement CreeperMobState.
        if (this.mob instanceof CreeperMobState creeperMobState) {
            creeperMobState.everyoneisacreeper$setFuseTicks(fuseTicks);
        }
    }
}
