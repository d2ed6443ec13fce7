// Game stand-in.
package net.minecraft.server.level;

import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	private GameType gameMode = GameType.SURVIVAL;

	public ServerPlayer(ServerLevel level) { super(level); }
	/**
	 * Only stores the mode, unlike the game's.
	 */
	public void setGameMode(GameType gameMode) { this.gameMode = gameMode; }
	public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }
	public boolean isCreative() { return gameMode == GameType.CREATIVE; }
}
