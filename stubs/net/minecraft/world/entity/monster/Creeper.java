// Game stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;

public class Creeper extends Mob {
	/**
	 * Unregistered type, unlike the game's.
	 */
	public Creeper(net.minecraft.world.level.Level level) { super(new EntityType<>(), level); }
}
