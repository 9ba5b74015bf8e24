/*
 * Stand-in game server (not the real one): the answers to the auction house, trades between two
 * players and SpaceBall. Prices, fees, the next bid and the payouts follow lantalia.lib's rules
 * (MagicValues.AuctionFee, AHManager, RequestTrade's checks, SpaceBallBet).
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lantalia.lib.AHItem;
import lantalia.lib.AHItemRemove;
import lantalia.lib.AHItemRequestBid;
import lantalia.lib.AHItemRequestBuyout;
import lantalia.lib.AHItemRequestItem;
import lantalia.lib.AHItemRequestPage;
import lantalia.lib.AHItemRequestRemove;
import lantalia.lib.AHItemRequestSell;
import lantalia.lib.ChatMessage;
import lantalia.lib.Command;
import lantalia.lib.CommandData;
import lantalia.lib.EquipmentItem;
import lantalia.lib.MagicValues;
import lantalia.lib.RNG;
import lantalia.lib.RequestCancelTrade;
import lantalia.lib.RequestSpaceBallBet;
import lantalia.lib.RequestSpaceBallClear;
import lantalia.lib.RequestTrade;
import lantalia.lib.ShowPopupCommand;
import lantalia.lib.SpaceBallBet;
import lantalia.lib.StringUtility;
import lantalia.lib.UpdatePlayerBank;
import lantalia.lib.UpdatePlayerCredits;
import lantalia.lib.UpdateSpaceBallBets;
import lantalia.lib.UpdateSpaceBallTime;

/**
 * handle matches the request type, checks it, then moves credits and items between Player fields,
 * world.Auctions and this object's maps before sending the new state back. A bid takes the
 * bidder's credits at once, and refundBidder returns them when a later bid, a buyout or a removal
 * replaces it; expire, run from tick once a minute, pays them to the owner. A trade sits in
 * _trades under both player IDs, so complete, cancelTrade and tick's logout check each remove both
 * keys. SpaceBall stakes stay in _bets until a clear request refunds them or tick's spaceBall pays
 * the winners and clears all bets.
 */
public class MarketJobs implements Jobs {
	/** How long an auction runs, in minutes. */
	private static final short AUCTION_MINUTES = 1440;
	/** The smallest SpaceBall stake, as the client's bet buttons allow. */
	private static final int MIN_BET = 500;
	/** Seconds between two SpaceBall rolls. */
	private static final byte ROLL_SECONDS = 15;

	private long _nextMinute;

	/** The open trade of each player taking part in one, both sides sharing the same object. */
	private final HashMap<Integer, Trade> _trades = new HashMap<Integer, Trade>();

	private final HashMap<Integer, ArrayList<SpaceBallBet>> _bets = new HashMap<Integer, ArrayList<SpaceBallBet>>();
	private final byte[] _lastRolls = new byte[11];
	private long _nextRoll;

	public MarketJobs() {
		for (int i = 0; i < _lastRolls.length; i++) _lastRolls[i] = roll();
	}

	@Override
	public boolean handle(World world, Player player, Command request) {
		if (request instanceof AHItemRequestPage) {
			final AHItemRequestPage page = (AHItemRequestPage)request;
			for (AHItem auction : world.Auctions.getList(page.ItemType, page.Rarity)) player.Connection.send(auction.refresh());
		} else if (request instanceof AHItemRequestItem) {
			final int id = ((AHItemRequestItem)request).ID;
			final AHItem auction = world.Auctions.getItem(id);
			player.Connection.send(auction != null ? auction.refresh() : AHItemRemove.fill(id));
		} else if (request instanceof AHItemRequestSell) {
			sell(world, player, (AHItemRequestSell)request);
		} else if (request instanceof AHItemRequestBid) {
			bid(world, player, ((AHItemRequestBid)request).ID);
		} else if (request instanceof AHItemRequestBuyout) {
			buyout(world, player, ((AHItemRequestBuyout)request).ID);
		} else if (request instanceof AHItemRequestRemove) {
			remove(world, player, ((AHItemRequestRemove)request).ID);
		} else if (request instanceof RequestTrade) {
			trade(world, player, (RequestTrade)request);
		} else if (request instanceof RequestCancelTrade) {
			cancelTrade(world, player);
		} else if (request instanceof RequestSpaceBallBet) {
			bet(player, (RequestSpaceBallBet)request);
		} else if (request instanceof RequestSpaceBallClear) {
			final ArrayList<SpaceBallBet> bets = _bets.remove(player.ID);
			if (bets != null) for (SpaceBallBet bet : bets) player.Credits += bet.Credits;
			player.Connection.send(UpdateSpaceBallBets.fill(null));
			player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void tick(World world, long now) {
		if (_nextMinute == 0) _nextMinute = now + 60000;
		if (now >= _nextMinute) {
			_nextMinute += 60000;
			world.Auctions.updateOneMinute(false);
			for (AHItem auction : world.Auctions.removeExpiredItems()) expire(world, auction);
		}
		// A trade ends when either side logs out.
		for (Trade trade : new ArrayList<Trade>(_trades.values()))
			if (!world.Players.get(trade.Offer.PlayerAID).isOnline() || !world.Players.get(trade.Offer.PlayerBID).isOnline()) {
				_trades.remove(trade.Offer.PlayerAID);
				_trades.remove(trade.Offer.PlayerBID);
			}
		if (_nextRoll == 0) _nextRoll = now + ROLL_SECONDS * 1000;
		if (now >= _nextRoll) {
			_nextRoll = now + ROLL_SECONDS * 1000;
			spaceBall(world);
		}
	}

	/** A new login gets the SpaceBall timer and the last rolls. */
	@Override
	public void login(World world, Player player, long now) {
		if (_nextRoll == 0) _nextRoll = now + ROLL_SECONDS * 1000;
		player.Connection.send(UpdateSpaceBallTime.fill((byte)((_nextRoll - now) / 1000), _lastRolls.clone()));
	}

	private static void popup(Player player, String text) {
		player.Connection.send(ShowPopupCommand.fill(text));
	}

	private static void sendAll(World world, CommandData data) {
		for (Player p : world.Players.values())
			if (p.isOnline()) p.Connection.send(data);
	}

	private static void sendCredits(World world, Player player) {
		world.send(player.ID, UpdatePlayerCredits.fill(player.Credits));
	}

	private static String name(EquipmentItem item) {
		final StringBuilder sb = new StringBuilder(60);
		item.appendLongName(sb, true, false, false, false);
		return sb.toString();
	}

	// ---- Auction house ----

	private void sell(World world, Player player, AHItemRequestSell sell) {
		final int index = player.Bank.indexOf(sell.Item);
		final int fee = MagicValues.AuctionFee;
		if (index < 0 || sell.Item.Rarity <= 1 || sell.Item.NoDrop) {
			popup(player, "That item cannot be auctioned!");
		} else if (sell.Bid < fee || (sell.Buyout != 0 && sell.Buyout < sell.Bid)) {
			popup(player, "The start bid must be at least the $" + StringUtility.getCommas(fee) + " posting fee, and the buyout at least the start bid!");
		} else if (player.Credits < fee) {
			popup(player, "The posting fee is $" + StringUtility.getCommas(fee) + " Credits!");
		} else {
			final EquipmentItem item = player.Bank.remove(index);
			player.Credits -= fee;
			final AHItem auction = new AHItem(world.Auctions.getNextID(), item, player.ID, sell.Bid, sell.Buyout, AUCTION_MINUTES);
			world.Auctions.addItem(auction);
			player.Connection.send(auction.refresh());
			player.Connection.send(UpdatePlayerBank.fill(player.Bank));
			player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
			sendAll(world, ChatMessage.fill(ChatMessage.MARKET_EVENT, "auctions " + name(item) + " from $" + StringUtility.getCommas(sell.Bid), player.Name));
		}
	}

	/** The next bid: the start bid while nobody has bid, otherwise 10% more (AuctionHouseListDialog's rule). */
	private static int nextBid(AHItem auction) {
		return auction.LastBidderID == Integer.MIN_VALUE ? auction.Bid : auction.Bid + auction.Bid / 10;
	}

	private void bid(World world, Player player, int id) {
		final AHItem auction = world.Auctions.getItem(id);
		if (auction == null) {
			player.Connection.send(AHItemRemove.fill(id));
			return;
		}
		final int bid = nextBid(auction);
		if (auction.OwnerID == player.ID) {
			popup(player, "You cannot bid on your own auction!");
		} else if (auction.LastBidderID == player.ID) {
			popup(player, "You are already the high bidder!");
		} else if (auction.Buyout > 0 && bid >= auction.Buyout) {
			popup(player, "Bid is higher than the Buyout!");
		} else if (bid > player.Credits) {
			popup(player, "Bid requires $" + StringUtility.getCommas(bid) + " Credits!");
		} else {
			final Player outbid = refundBidder(world, auction);
			player.Credits -= bid;
			auction.Bid = bid;
			auction.LastBidderID = player.ID;
			final CommandData data = auction.refresh();
			player.Connection.send(data);
			player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
			world.send(auction.OwnerID, data);
			if (outbid != null) world.send(outbid.ID, data);
		}
	}

	/** Gives the high bidder's credits back, if anyone has bid; returns that bidder. */
	private static Player refundBidder(World world, AHItem auction) {
		final Player bidder = world.Players.get(auction.LastBidderID);
		if (bidder == null) return null;
		bidder.Credits += auction.Bid;
		sendCredits(world, bidder);
		return bidder;
	}

	private void buyout(World world, Player player, int id) {
		final AHItem auction = world.Auctions.getItem(id);
		if (auction == null) {
			player.Connection.send(AHItemRemove.fill(id));
		} else if (auction.OwnerID == player.ID || auction.Buyout <= 0) {
			popup(player, "This auction has no buyout for you!");
		} else if (auction.Buyout > player.Credits + (auction.LastBidderID == player.ID ? auction.Bid : 0)) {
			popup(player, "Buyout is $" + StringUtility.getCommas(auction.Buyout) + " Credits!");
		} else if (player.Bank.size() >= player.BankCap) {
			popup(player, "Your bank is full!");
		} else {
			refundBidder(world, auction);
			world.Auctions.removeItem(auction.ID);
			world.Auctions.addHistory(auction.Item, auction.Buyout, player.Name);
			player.Credits -= auction.Buyout;
			player.Bank.add(auction.Item);
			final Player owner = world.Players.get(auction.OwnerID);
			if (owner != null) {
				owner.Credits += auction.Buyout;
				sendCredits(world, owner);
			}
			sendAll(world, AHItemRemove.fill(auction.ID));
			player.Connection.send(UpdatePlayerBank.fill(player.Bank));
			player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
			sendAll(world, ChatMessage.fill(ChatMessage.MARKET_EVENT, "bought " + name(auction.Item) + " for $" + StringUtility.getCommas(auction.Buyout), player.Name));
		}
	}

	private void remove(World world, Player player, int id) {
		final AHItem auction = world.Auctions.getItem(id);
		if (auction == null) {
			player.Connection.send(AHItemRemove.fill(id));
		} else if (auction.OwnerID != player.ID) {
			popup(player, "This is not your auction!");
		} else if (player.Bank.size() >= player.BankCap) {
			popup(player, "Your bank is full!");
		} else {
			refundBidder(world, auction);
			world.Auctions.removeItem(auction.ID);
			player.Bank.add(auction.Item);
			sendAll(world, AHItemRemove.fill(auction.ID));
			player.Connection.send(UpdatePlayerBank.fill(player.Bank));
		}
	}

	/** An auction ran out: the item goes to the high bidder and the bid to the owner, or the item back to the owner. */
	private void expire(World world, AHItem auction) {
		final Player owner = world.Players.get(auction.OwnerID);
		final Player bidder = world.Players.get(auction.LastBidderID);
		final Player receiver = bidder != null ? bidder : owner;
		if (bidder != null) world.Auctions.addHistory(auction.Item, auction.Bid, bidder.Name);
		if (bidder != null && owner != null) {
			owner.Credits += auction.Bid;
			sendCredits(world, owner);
		}
		if (receiver != null) {
			receiver.Bank.add(auction.Item);
			world.send(receiver.ID, UpdatePlayerBank.fill(receiver.Bank));
		}
		sendAll(world, AHItemRemove.fill(auction.ID));
	}

	// ---- Trade ----

	/** One trade between two players: the last offer, who made it, and the final confirmations. */
	private static class Trade {
		RequestTrade Offer;
		int From;
		boolean ConfirmedA, ConfirmedB;
	}

	private static CommandData data(RequestTrade trade) {
		return new CommandData(64, trade);
	}

	/**
	 * An offer goes to the other side; an offer sent back unchanged by the other side makes the trade
	 * final, which both sides then confirm; the second confirmation swaps credits and items.
	 */
	private void trade(World world, Player player, RequestTrade offer) {
		if (offer.PlayerAID != player.ID && offer.PlayerBID != player.ID) return;
		final Player other = world.Players.get(offer.PlayerAID == player.ID ? offer.PlayerBID : offer.PlayerAID);
		if (other == null || other == player || !other.isOnline() || other.Ship.Loc != player.Ship.Loc) {
			popup(player, "Trade failed: the other ship is not in your sector!");
			return;
		}
		Trade trade = _trades.get(player.ID);
		if (trade != null && _trades.get(other.ID) != trade) {
			popup(player, "Finish or cancel your other trade first!");
			return;
		}
		if (trade == null) {
			if (_trades.containsKey(other.ID)) {
				popup(player, other.Name + " is busy with another trade!");
				return;
			}
			trade = new Trade();
			_trades.put(player.ID, trade);
			_trades.put(other.ID, trade);
		} else if (offer.Final) {
			if (!trade.Offer.Final || !offer.equals(trade.Offer)) return;
			if (player.ID == offer.PlayerAID) trade.ConfirmedA = true;
			else trade.ConfirmedB = true;
			if (trade.ConfirmedA && trade.ConfirmedB) complete(world, trade.Offer);
			return;
		} else if (!trade.Offer.Final && trade.From != player.ID && offer.equals(trade.Offer)) {
			trade.Offer.Final = true;
			final CommandData data = data(trade.Offer);
			player.Connection.send(data);
			other.Connection.send(data);
			return;
		}
		// A new offer, also one while the last waits for its confirmations, replaces it.
		offer.Final = false;
		trade.Offer = offer;
		trade.From = player.ID;
		trade.ConfirmedA = trade.ConfirmedB = false;
		other.Connection.send(data(offer));
	}

	private void complete(World world, RequestTrade offer) {
		_trades.remove(offer.PlayerAID);
		_trades.remove(offer.PlayerBID);
		final Player a = world.Players.get(offer.PlayerAID), b = world.Players.get(offer.PlayerBID);
		if (!a.isOnline() || !b.isOnline()
				|| !offer.isValid(a.Credits, a.Bank, a.BankCap, b.Credits, b.Bank, b.BankCap)) {
			final CommandData failed = ShowPopupCommand.fill("Trade failed: a side cannot pay, lacks the item or has no bank room!");
			world.send(a.ID, failed);
			world.send(b.ID, failed);
			return;
		}
		a.Credits += offer.PlayerB_Credit - offer.PlayerA_Credit;
		b.Credits += offer.PlayerA_Credit - offer.PlayerB_Credit;
		if (offer.PlayerA_Item != null) {
			a.Bank.remove(offer.PlayerA_Item);
			b.Bank.add(offer.PlayerA_Item);
		}
		if (offer.PlayerB_Item != null) {
			b.Bank.remove(offer.PlayerB_Item);
			a.Bank.add(offer.PlayerB_Item);
		}
		final CommandData done = ShowPopupCommand.fill("Trade complete!");
		for (Player p : new Player[] { a, b }) {
			p.Connection.send(UpdatePlayerBank.fill(p.Bank));
			p.Connection.send(UpdatePlayerCredits.fill(p.Credits));
			p.Connection.send(done);
		}
	}

	private void cancelTrade(World world, Player player) {
		final Trade trade = _trades.remove(player.ID);
		if (trade == null) return;
		final int other = trade.Offer.PlayerAID == player.ID ? trade.Offer.PlayerBID : trade.Offer.PlayerAID;
		_trades.remove(other);
		world.send(other, ShowPopupCommand.fill(player.Name + " cancelled the trade."));
	}

	// ---- SpaceBall ----

	private static byte roll() {
		return (byte)(RNG.R.nextInt(38) - 1);
	}

	private void bet(Player player, RequestSpaceBallBet request) {
		final ArrayList<SpaceBallBet> bets = _bets.get(player.ID);
		if (SpaceBallBet.getPayout(request.Bet) == Integer.MIN_VALUE) {
			popup(player, "SpaceBall Bet Failed\n\nThere is no such bet!");
		} else if (request.Credits < MIN_BET) {
			popup(player, "SpaceBall Bet Failed\n\nThe smallest bet is $" + StringUtility.getCommas(MIN_BET) + " Credits!");
		} else if (request.Credits > player.Credits) {
			popup(player, "SpaceBall Bet Failed\n\nYou don't have $" + StringUtility.getCommas(request.Credits) + " Credits!");
		} else if (bets != null && bets.size() >= 255) {
			popup(player, "SpaceBall Bet Failed\n\nToo many bets!");
		} else {
			final SpaceBallBet bet = new SpaceBallBet(request.Bet, request.Credits);
			bet.Rolls = 1;
			if (bets == null) _bets.put(player.ID, new ArrayList<SpaceBallBet>());
			_bets.get(player.ID).add(bet);
			player.Credits -= request.Credits;
			player.Connection.send(UpdateSpaceBallBets.fill(_bets.get(player.ID)));
			player.Connection.send(UpdatePlayerCredits.fill(player.Credits));
		}
	}

	/** Rolls the ball, pays each winning bet its stake plus SpaceBallBet's payout, and tells everyone. */
	private void spaceBall(World world) {
		final byte roll = roll();
		System.arraycopy(_lastRolls, 0, _lastRolls, 1, _lastRolls.length - 1);
		_lastRolls[0] = roll;
		final String rolled = SpaceBallBet.getName(roll) + (SpaceBallBet.isRed(roll) ? " Red" : SpaceBallBet.isBlack(roll) ? " Black" : "");
		for (Map.Entry<Integer, ArrayList<SpaceBallBet>> entry : _bets.entrySet()) {
			final Player player = world.Players.get(entry.getKey());
			int stake = 0, won = 0;
			for (SpaceBallBet bet : entry.getValue()) {
				stake += bet.Credits;
				if (bet.isWinner(roll)) won += bet.Credits + bet.getPayout();
			}
			player.Credits += won;
			sendAll(world, ChatMessage.fill(ChatMessage.SPACEBALL, "Rolled " + rolled + ": " + player.Name
					+ (won > 0 ? " won $" + StringUtility.getCommas(won) : " lost $" + StringUtility.getCommas(stake))));
			world.send(player.ID, UpdateSpaceBallBets.fill(null));
			sendCredits(world, player);
		}
		_bets.clear();
		sendAll(world, UpdateSpaceBallTime.fill(ROLL_SECONDS, _lastRolls.clone()));
	}
}
