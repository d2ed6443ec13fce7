// Game stand-in.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.*;

public class EnderDragon extends Mob {
	/**
	 * Unregistered type, unlike the game's.
	 */
	public EnderDragon(net.minecraft.world.level.Level level) { super(new EntityType<>(), level); }
}
