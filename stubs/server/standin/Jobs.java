/*
 * Stand-in game server (not the real one): one group of jobs that the stand-in answers. The world
 * offers each request to every group in turn until one takes it.
 */
package standin;

import lantalia.lib.Command;

public interface Jobs {
	/** Answers a logged-in player's request; false when the request is not this group's. */
	boolean handle(World world, Player player, Command request);

	/** Greets a player who has just logged in, after the world's own login commands. */
	default void login(World world, Player player, long now) {}

	/** Runs timed work, such as combat rounds, on the world's thread. */
	void tick(World world, long now);
}
