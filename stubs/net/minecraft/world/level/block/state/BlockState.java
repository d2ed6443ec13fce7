// Game stand-in.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Blocks;

public record BlockState(Blocks getBlock) {
}
