// Game stand-in.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
	private final Map<Goal, Integer> priorities = new LinkedHashMap<>();
	private final Set<Goal> running = new HashSet<>();

	public void addGoal(int priority, Goal goal) { priorities.put(goal, priority); }
	public Map<Goal, Integer> getAvailableGoals() { return priorities; }

	/**
	 * Runs every usable goal; the game weighs priority and flags.
	 */
	public void tick() {
		for (Goal goal : priorities.keySet()) {
			if (running.contains(goal) ? goal.canContinueToUse() : goal.canUse()) {
				running.add(goal);
				goal.tick();
			} else if (running.remove(goal)) {
				goal.stop();
			}
		}
	}
}
