/*
 * Stand-in game server (not the real one): the answers to the auction house, trades, SpaceBall, chat, reports and leaderboards.
 */
package standin;

import lantalia.lib.Command;

public class MarketJobs implements Jobs {
	@Override
	public boolean handle(World world, Player player, Command request) {
		return false;
	}

	@Override
	public void tick(World world, long now) { }
}
