// Game stand-in: prints sounds and explosions.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class ServerLevel extends Level {
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	public void addFreshEntity(Entity entity) { entities.add(entity); }
	public List<ServerPlayer> players() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }
	@Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
	public void setBlockAndUpdate(BlockPos pos, BlockState state) { blocks.put(pos, state); }

	public void tick() {
		List.copyOf(entities).forEach(Entity::tick);
		entities.removeIf(Entity::isRemoved);
	}

	public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		System.out.println("sound " + sound.location() + " at " + x);
	}

	public void explode(Entity source, double x, double y, double z, float power, Level.ExplosionInteraction interaction) {
		System.out.println("explosion at " + x + " " + y + " " + z + ", power " + power + ", " + interaction);
		for (BlockPos pos : List.copyOf(blocks.keySet())) {
			double distance = Math.sqrt(Math.pow(pos.x() - x, 2) + Math.pow(pos.y() - y, 2) + Math.pow(pos.z() - z, 2));
			float resistance = new ExplosionDamageCalculator().getBlockExplosionResistance(new Explosion() { }, this, pos, getBlockState(pos), new FluidState()).orElse(0.0f);
			// The game casts rays with random falloff. Here a block breaks when power minus
			// straight distance beats (resistance + 0.3) × 0.3; for example, stone 1 away at power
			// 3 gives 2 > 1.89.
			if (power - distance > (resistance + 0.3f) * 0.3f) {
				System.out.println("destroyed " + blocks.remove(pos).getBlock() + " at " + pos);
			}
		}
	}
}
