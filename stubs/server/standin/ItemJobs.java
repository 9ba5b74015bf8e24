/*
 * Stand-in game server (not the real one): the answers to ship gear, the bank, engineering, star port sales, planet research, the shop, the ship factory and item reports.
 */
package standin;

import lantalia.lib.Command;

public class ItemJobs implements Jobs {
	@Override
	public boolean handle(World world, Player player, Command request) {
		return false;
	}

	@Override
	public void tick(World world, long now) { }
}
