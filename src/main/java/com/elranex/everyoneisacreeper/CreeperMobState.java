package com.elranex.everyoneisacreeper;

public interface CreeperMobState {
    int everyoneisacreeper$getFuseTicks();

    void everyoneisacreeper$setFuseTicks(int fuseTicks);

    default float everyoneisacreeper$getFuseProgress(float tickDelta) {
        int fuseTicks = this.everyoneisacreeper$getFuseTicks();
        // Progress runs from 0 to 1 for rendering. For example, 15
        // ticks with a 0.5 delta gives 15.5 / 30 ≈ 0.52.
        return fuseTicks <= 0 ? 0.0f : Math.min((fuseTicks + tickDelta) / CreeperMobGoal.FUSE_TICKS, 1.0f);
    }
}
