/*
 * JUnit checks of the mod against the stub world. Each test gets a fresh level holding one player
 * and one zombie, while runTheStart runs the example once for the whole class and captures all it
 * prints in START. Tests either advance the level through tick, which first places the player, or
 * look for lines in that output with assertStartPrints. Those output tests therefore depend on the
 * example's print format.
 */
package com.elranex.everyoneisacreeper;

import static org.junit.jupiter.api.Assertions.*;

import example.Start;
import java.io.*;
import java.lang.reflect.Field;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.*;

class EveryoneIsACreeperTest {
	private static final ByteArrayOutputStream START = new ByteArrayOutputStream();
	private final ServerLevel level = new ServerLevel();
	private final ServerPlayer player = new ServerPlayer(level);
	private final Mob zombie = new Zombie(level);
	/**
	 * This is the zombie seen through the fuse interface; the cast fails unless that interface is
	 * woven into the mob.
	 */
	private final CreeperMobState fuse = (CreeperMobState) zombie;

	{
		level.addFreshEntity(player);
		level.addFreshEntity(zombie);
	}

	@BeforeAll
	static void runTheStart() throws Exception {
		PrintStream out = System.out, err = System.err;
		System.setOut(new PrintStream(START, true));
		// Error output joins the same buffer, so text on either stream is searched.
		System.setErr(System.out);
		Start.main(new String[0]);
		System.setOut(out);
		System.setErr(err);
	}

	private static void assertStartPrints(String... lines) {
		Arrays.stream(lines).forEach(line -> assertTrue(START.toString().contains(line), line));
	}

	private void tick(double playerX, int ticks) {
		player.setPos(playerX, 0, 0);
		for (int i = 0; i < ticks; i++) {
			level.tick();
		}
	}

	@Test
	void loadRunsTheEntrypoints() {
		assertStartPrints("Everyone Is a Creeper initialized.");
	}

	@Test
	void everyMobButCreepersAndTheDragonGetsTheGoalAtPriorityZero() throws ReflectiveOperationException {
		Field goalSelector = Mob.class.getDeclaredField("goalSelector");
		goalSelector.setAccessible(true);
		for (Mob mob : List.of(zombie, new Creeper(level), new EnderDragon(level))) {
			Map<?, Integer> goals = ((GoalSelector) goalSelector.get(mob)).getAvailableGoals();
			goals.keySet().forEach(goal -> assertInstanceOf(CreeperMobGoal.class, goal));
			// Only the zombie may hold goals: exactly one, at priority 0.
			assertEquals(mob == zombie ? List.of(0) : List.of(), List.copyOf(goals.values()));
		}
	}

	@Test
	void chaseWalksUpAndSwitchesOnlyToAStrictlyCloserPlayer() {
		ServerPlayer other = new ServerPlayer(level);
		level.addFreshEntity(other);
		other.setPos(20, 0, 0);
		zombie.setPos(10, 0, 0);
		// With this player at x = -100, the first tick can pick only the other one.
		tick(-100, 1);
		tick(0.5, 1);
		assertSame(other, zombie.getTarget());
		tick(2, 1);
		assertSame(player, zombie.getTarget());
	}

	@Test
	void detectionSkipsFarCrouchingHiddenSpectatorAndCreativePlayers() {
		CreeperMobGoal goal = new CreeperMobGoal(zombie);
		zombie.setPos(15, 0, 0);
		assertTrue(goal.canUse());
		player.setShiftKeyDown(true);
		// The player stays crouched from here on, so the later true at z = 14 means crouching
		// narrows the range rather than hiding the player.
		assertFalse(goal.canContinueToUse());
		// The stone lies on the line from x = 14 to the origin; at z = 14 that line is clear.
		level.setBlockAndUpdate(new BlockPos(7, 0, 0), Blocks.STONE.defaultBlockState());
		zombie.setPos(14, 0, 0);
		assertFalse(goal.canUse());
		zombie.setPos(0, 0, 14);
		assertTrue(goal.canUse());
		player.setGameMode(GameType.SPECTATOR);
		assertFalse(goal.canUse());
		player.setGameMode(GameType.CREATIVE);
		assertFalse(goal.canUse());
	}

	@Test
	void fuseStopsTheMobPrimesOnceAndExplodesIt() {
		// Two pieces means the primed sound was printed exactly once.
		assertEquals(2, START.toString().split("creeper.primed").length);
		// Fuse 30 is progress 1.0, tenth 10, which is even, so there is no overlay; that line
		// directly precedes the block report.
		assertStartPrints("3.00 blocks off, fuse 29,", "explosion at 3.0 0.0 0.0, power 3.0, MOB", "fuse 30, white overlay 0.00\nBlock");
	}

	@Test
	void fuseSurvivesAStepBackButCancelsBeyondSevenBlocks() {
		zombie.setPos(2, 0, 0);
		tick(0, 5);
		tick(-3, 1);
		assertEquals(6, fuse.everyoneisacreeper$getFuseTicks());
		tick(-6, 1);
		assertEquals(0, fuse.everyoneisacreeper$getFuseTicks());
	}

	@Test
	void syncedFuseTurnsIntoProgress() {
		fuse.everyoneisacreeper$setFuseTicks(15);
		assertEquals(15.5f / 30.0f, fuse.everyoneisacreeper$getFuseProgress(0.5f));
	}

	@Test
	void affectedMobsNoLongerMeleePlayers() {
		assertFalse(zombie.doHurtTarget(level, player));
		assertTrue(new Creeper(level).doHurtTarget(level, player));
		assertTrue(new EnderDragon(level).doHurtTarget(level, zombie));
		// Only the creeper's hit reaches the player: 20 − 3 = 17.
		assertEquals(17.0f, player.getHealth());
	}

	@Test
	void explosionsSpareSpawners() {
		// Stone 1 block from the power-3 blast falls, since 2 > 6.3 × 0.3 = 1.89. The spawner
		// would fall too (2 > 1.59), so its survival comes from the mod.
		assertStartPrints("destroyed STONE", "z=-1] holds SPAWNER", "z=1] holds TRIAL_SPAWNER");
	}

	@Test
	void aFusingMobFlashesWhiteOnTheClient() {
		assertStartPrints("fuse 0, white overlay 0.00\n", "fuse 4, white overlay 0.50\n", "fuse 7, white overlay 0.00\n", "fuse 29, white overlay 0.97\n");
	}
}
