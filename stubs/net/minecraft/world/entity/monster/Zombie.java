// Game stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;

public class Zombie extends Mob {
	/**
	 * Unregistered type, unlike the game's.
	 */
	public Zombie(net.minecraft.world.level.Level level) { super(new EntityType<>(), level); }
}
