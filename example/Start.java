// The start: plays the host's part in a small world, ticked until the mob has exploded.
package example;

import com.elranex.everyoneisacreeper.CreeperMobState;
import java.util.*;
import net.fabricmc.loader.ModClassLoader;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.block.Blocks;

public class Start {
	public static void main(String[] args) throws Exception {
		// Runs every main entrypoint, then every client one, before any entity is built.
		ModClassLoader.launch();
		ServerLevel level = new ServerLevel();
		// The zombie starts 10 blocks along x from the player, who stays at the origin; the
		// creeper stands 5 blocks off on z.
		Mob zombie = new Zombie(level), creeper = new Creeper(level);
		zombie.setPos(10, 0, 0);
		creeper.setPos(0, 0, 5);
		List.of(new ServerPlayer(level), zombie, creeper).forEach(level::addFreshEntity);
		// Each block lies within about 1.5 blocks of x = 3 on the zombie's path; the final line
		// reports which of them are left.
		Map<BlockPos, Blocks> blocks = Map.of(new BlockPos(3, 0, 1), Blocks.STONE, new BlockPos(3, 0, -1), Blocks.SPAWNER, new BlockPos(2, 0, 1), Blocks.TRIAL_SPAWNER);
		blocks.forEach((pos, block) -> level.setBlockAndUpdate(pos, block.defaultBlockState()));
		var renderer = new LivingEntityRenderer<Mob, LivingEntityRenderState>();
		for (int tick = 1; !zombie.isRemoved(); tick++) {
			level.tick();
			// render calls extractRenderState before getWhiteOverlayProgress, so the overlay
			// printed is the flash for this tick's fuse.
			System.out.printf("tick %d: zombie %.2f blocks off, fuse %d, white overlay %.2f%n", tick, zombie.getX(),
				((CreeperMobState) zombie).everyoneisacreeper$getFuseTicks(), renderer.render(zombie, new LivingEntityRenderState(), 0.0f));
		}
		blocks.keySet().forEach(pos -> System.out.println(pos + " holds " + level.getBlockState(pos).getBlock()));
	}
}
