/*
 * Lets render states carry a creeper-style fuse progress value.
 */
package com.elranex.everyoneisacreeper.client;

public interface CreeperRenderState {
    float everyoneisacreeper$getFuseProgress();

    void everyoneisacreeper$setFuseProgress(float fuseProgress);
}
