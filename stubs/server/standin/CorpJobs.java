/*
 * Stand-in game server (not the real one): the answers to corporation actions, invitations, garrisons, technology and tech points.
 */
package standin;

import lantalia.lib.Command;

public class CorpJobs implements Jobs {
	@Override
	public boolean handle(World world, Player player, Command request) {
		return false;
	}

	@Override
	public void tick(World world, long now) { }
}
