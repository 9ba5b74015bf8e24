/*
 * Stand-in game server (not the real one): the answers to moving, jumping, combat, hardcore, harvesting, looting and giving or dumping resources.
 */
package standin;

import lantalia.lib.Command;

public class SpaceJobs implements Jobs {
	@Override
	public boolean handle(World world, Player player, Command request) {
		return false;
	}

	@Override
	public void tick(World world, long now) { }
}
