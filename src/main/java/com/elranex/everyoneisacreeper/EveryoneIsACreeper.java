package com.elranex.everyoneisacreeper;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point that only logs, while the behaviour comes from the mixins.
 */
public class EveryoneIsACreeper implements ModInitializer {
	/**
	 * Also used as the logger name.
	 */
	public static final String MOD_ID = "everyone-is-a-creeper";

    // This logger is used to write text to the console and the log file.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Everyone Is a Creeper initialized.");
	}
}
