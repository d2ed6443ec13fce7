/*
 * Client entry point; it registers nothing at client start-up.
 */
package com.elranex.everyoneisacreeper.client;

import net.fabricmc.api.ClientModInitializer;

public class EveryoneIsACreeperClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
