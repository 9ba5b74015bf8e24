/*
 * Robolectric tests of jobs between players. The client taps through the auction house, trade and
 * SpaceBall dialogs, while Peer objects play the other players by sending lib requests and
 * awaiting the messages the server sends them. Helpers post a peer's auction, run a filtered
 * search, select a seller's row, open a trade and open SpaceBall. Peers are kept in a list so the
 * @After hook can close each of them, then the session, and restore GameSettings.Trades, which one
 * test turns off. Credit figures assume a new account's 1000.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantalia.lib.AHItem;
import lantalia.lib.AHItemRequestBid;
import lantalia.lib.AHItemRequestSell;
import lantalia.lib.EquipmentItem;
import lantalia.lib.RequestSpaceBallBet;
import lantalia.lib.RequestTrade;
import lantalia.lib.SpaceBallBet;
import lantalia.lib.UpdatePlayerBank;
import lantalia.lib.UpdatePlayerCredits;

/** Jobs between players: the auction house, trades and SpaceBall, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {
	private Session _session;
	/**
	 * Every peer a test makes, so that teardown can close all of them.
	 */
	private final ArrayList<Peer> _peers = new ArrayList<Peer>();

	@After
	public void close() {
		for (Peer peer : _peers) peer.close();
		if (_session != null) _session.close();
		// Trades is a static setting; restoring it keeps the settings test from changing the tests
		// that run after it.
		GameSettings.Trades = true;
	}

	private Peer peer() throws Exception {
		final Peer peer = new Peer(_session);
		_peers.add(peer);
		return peer;
	}

	/** Puts an item of the seller's bank up for auction; returns the auction. */
	private AHItem sell(Peer seller, byte type, int bid, int buyout) throws Exception {
		// The seller's own bank item of the type, with bid as the start bid and buyout as the
		// buyout price; 0 shows as No Buyout.
		seller.send(new AHItemRequestSell(seller.item(type), bid, buyout));
		// Returns the auction message whose owner is this seller, and tests keep its ID for later
		// checks.
		return seller.await(_session, AHItem.class, a -> a.OwnerID == seller.ID);
	}

	/** Opens the auction house's search, picks a type and a rarity and searches. */
	private void search(String type, String rarity) throws Exception {
		// The tab is opened only when the auction house is not already shown, so a second search
		// reuses the open dialog.
		if (!_session.view("auction_house_dialog").isShown()) _session.tap("tab_ah");
		_session.tap("button_search");
		_session.tap(type);
		_session.tap(rarity);
		_session.tap("button_filter_search");
	}

	/** Taps the rows of the auction list until the one shown is the owner's. */
	private void selectAuctionOf(String owner) throws Exception {
		// Rows show their hours left, so this text appears once the list has arrived.
		_session.waitFor("the auction list", () -> _session.shows(" Hrs"));
		final ViewGroup rows = (ViewGroup)_session.view("list_itemlist");
		// Clicks one row at a time, with a step so the details can update, until the owner's line
		// appears or the rows run out; the assertion below catches running out.
		for (int i = 0; i < rows.getChildCount() && !_session.shows(owner + " - "); i++) {
			rows.getChildAt(i).performClick();
			_session.step(300);
		}
		assertTrue(_session.shows(owner + " - "));
	}

	@Test
	public void searchListsTheAuctionsOfTheTypeAndRarity() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		final Peer seller = peer();
		sell(seller, EquipmentItem.SPECIAL, 300, 0);
		search("filter_special", "filter_legendary");
		selectAuctionOf(seller.Name);
		assertTrue(_session.shows("No Buyout"));
		assertTrue(_session.shows("$300 Start Bid"));
		// Another rarity of the same type lists only that rarity.
		search("filter_special", "filter_uncommon");
		_session.step(500);
		// The legendary auction is absent from the uncommon results.
		assertFalse(_session.shows(seller.Name + " - "));
	}

	@Test
	public void sellTakesTheItemAndTheFeeAndRemoveGivesTheItemBack() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		final int items = Game.Bank.size();
		_session.tap("tab_ah");
		_session.tap("button_sell");
		// The first bank item is offered by default with a 100 credit posting fee.
		_session.waitFor("the item to sell", () -> _session.shows("$100 Posting Fee"));
		_session.tap("button_submit");
		// Posting takes the fee and one bank item: 1000 - 100 = 900.
		_session.waitFor("the auction", () -> Game.Credits == 1000 - 100 && Game.Bank.size() == items - 1);
		_session.tap("button_close");
		_session.tap("button_search");
		_session.tap("button_filter_myitems");
		_session.waitFor("my items", () -> _session.shows(name + " - "));
		assertEquals(1, _session.Activity.AuctionHouse.getPlayerItems(Game.MyID).size());
		// On one's own auction the bid button removes it.
		assertTrue(_session.shows("Remove"));
		_session.tap("button_bid");
		_session.waitFor("the item back", () -> Game.Bank.size() == items
				&& _session.Activity.AuctionHouse.getPlayerItems(Game.MyID).isEmpty());
		// Removing the auction returns the item but not the fee.
		assertEquals(900, Game.Credits);
	}

	@Test
	public void bidPaysTheNextBidAndListsInMyBids() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		final Peer seller = peer();
		final AHItem auction = sell(seller, EquipmentItem.WEAPON, 200, 0);
		search("filter_weapon", "filter_uncommon");
		selectAuctionOf(seller.Name);
		_session.tap("button_bid");
		// With no bids yet the first bid is the 200 start bid.
		assertTrue(_session.shows("Really bid $200 Credits on"));
		_session.tapText("Accept");
		_session.waitFor("the bid", () -> Game.Credits == 800);
		// The seller hears of the bid; the next bid is 10% more.
		assertEquals(Game.MyID, seller.await(_session, AHItem.class, a -> a.ID == auction.ID).LastBidderID);
		// Ten percent over 200 gives 220.
		_session.waitFor("the next bid", () -> _session.shows("$220 Next Bid"));
		// The bid button stays disabled on an auction the player has just bid on.
		assertFalse(_session.view("button_bid").isEnabled());
		_session.tap("button_search");
		_session.tap("button_filter_mybids");
		selectAuctionOf(seller.Name);
		assertEquals(auction.ID, _session.Activity.AuctionHouse.getPlayerBids(Game.MyID).get(0).ID);
	}

	@Test
	public void bidReachingTheBuyoutIsRefused() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		final Peer seller = peer();
		// Start bid and buyout are both 400, so the first bid already reaches the buyout.
		final AHItem auction = sell(seller, EquipmentItem.COMPUTER, 400, 400);
		search("filter_computer", "filter_uncommon");
		selectAuctionOf(seller.Name);
		_session.tap("button_bid");
		// No Accept dialog was made: the client refuses on its own.
		assertNull(_session.Activity.Dialogs.LastAcceptDecline);
		_session.waitFor("the refusal", () -> _session.shows("Bid is higher than the Buyout"));
		// The server keeps the same rule.
		Game.Network.send(new AHItemRequestBid(auction.ID));
		_session.waitFor("the server's refusal", () -> _session.shows("Bid is higher than the Buyout!"));
		assertEquals(1000, Game.Credits);
		// No bid was recorded, so the auction's LastBidderID is unchanged at Integer.MIN_VALUE.
		assertEquals(Integer.MIN_VALUE, _session.Activity.AuctionHouse.getItem(auction.ID).LastBidderID);
	}

	@Test
	public void buyoutPaysTheSellerAndBanksTheItem() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		final int items = Game.Bank.size();
		final Peer seller = peer();
		final AHItem auction = sell(seller, EquipmentItem.WEAPON, 100, 300);
		search("filter_weapon", "filter_uncommon");
		selectAuctionOf(seller.Name);
		_session.tap("button_buyout");
		assertTrue(_session.shows("Buy out for $300 Credits?"));
		_session.tapText("Accept");
		// 1000 - 300, and one more bank item.
		_session.waitFor("the item", () -> Game.Credits == 700 && Game.Bank.size() == items + 1);
		assertTrue(Game.Bank.contains(auction.Item));
		_session.waitFor("the auction gone", () -> _session.Activity.AuctionHouse.getItem(auction.ID) == null);
		// The seller started with 1000, paid the 100 fee and received the 300 buyout: 1200.
		seller.await(_session, UpdatePlayerCredits.class, c -> c.Credits == 1000 - 100 + 300);
	}

	@Test
	public void watchListIsSavedAcrossRuns() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		final Peer seller = peer();
		final AHItem auction = sell(seller, EquipmentItem.WEAPON, 150, 0);
		search("filter_weapon", "filter_uncommon");
		selectAuctionOf(seller.Name);
		_session.tap("watchlist");
		assertTrue(GameSettings.hasWatchListItem(auction.ID));
		_session.close();
		// Enters the same account again; the watch list kept in GameSettings still holds the
		// auction, while the new session has loaded no auctions until it searches.
		_session = AccountTest.enter(false, name);
		assertTrue(GameSettings.hasWatchListItem(auction.ID));
		assertNull(_session.Activity.AuctionHouse.getItem(auction.ID));
		_session.tap("tab_ah");
		_session.tap("button_search");
		_session.tap("button_filter_watchlist");
		selectAuctionOf(seller.Name);
		assertTrue(_session.shows("$150 Start Bid"));
	}

	/** Opens a trade with the peer's ship from its row in the sector's list. */
	private void openTrade(Peer other) throws Exception {
		_session.waitFor("the other ship", () -> _session.shows(other.Name));
		_session.tapText(other.Name);
		_session.tap("target_button_trade");
		_session.waitFor("the trade", () -> _session.Activity.Dialogs.Trade.isVisible());
	}

	@Test
	public void tradeOfCreditsAndAnItemCompletesAfterBothConfirm() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		final Peer other = peer();
		openTrade(other);
		_session.tap("credit_playera");
		// Keypad taps 2, 5 and 0 set the offered credits to 250.
		_session.tap("num_2");
		_session.tap("num_5");
		_session.tap("num_0");
		_session.tapText("OK");
		_session.tap("additem_playera");
		_session.tap("button_select");
		// The item picked by button_select is the first bank item.
		final EquipmentItem item = Game.Bank.get(0);
		assertTrue(_session.shows("$250"));
		_session.tapText("Accept");
		// The other side accepts the offer as it is, which makes it final for both.
		final RequestTrade offer = other.await(_session, RequestTrade.class, t -> !t.Final);
		assertEquals(250, offer.PlayerA_Credit);
		assertEquals(item, offer.PlayerA_Item);
		// Sending the same offer back makes it the final one.
		other.send(offer);
		final RequestTrade last = other.await(_session, RequestTrade.class, t -> t.Final);
		_session.waitFor("the final offer", () -> _session.Activity.Dialogs.Trade.isVisible());
		_session.tapText("Accept");
		// The other side offers nothing, so the client warns that the trade is one-sided.
		assertTrue(_session.shows("Really complete this ONE-SIDED trade?!"));
		_session.tapText("Accept");
		other.send(last);
		// 1000 - 250 = 750, and the offered item leaves the bank.
		_session.waitFor("the trade", () -> Game.Credits == 750 && !Game.Bank.contains(item));
		_session.waitFor("the notice", () -> _session.shows("Trade complete!"));
		other.await(_session, UpdatePlayerBank.class, b -> b.Bank.contains(item));
		// The peer's 1000 plus the 250 received.
		assertEquals(1250, other.Credits);
	}

	@Test
	public void cancellingAnOfferTellsTheOtherSide() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		final Peer other = peer();
		// The peer is player A and offers 100 credits to this client.
		final RequestTrade offer = new RequestTrade(other.ID, Game.MyID);
		offer.PlayerA_Credit = 100;
		other.send(offer);
		_session.waitFor("the offer", () -> _session.Activity.Dialogs.Trade.isVisible() && _session.shows("$100"));
		_session.tapText("Cancel");
		assertFalse(_session.Activity.Dialogs.Trade.isVisible());
		assertEquals(name + " cancelled the trade.", other.popup(_session));
	}

	@Test
	public void tradesOffInSettingsRejectsOffersAtOnce() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		_session.menu();
		// The button turns Trades off, as the assertion confirms.
		_session.tap("settings_button_trades");
		assertFalse(GameSettings.Trades);
		_session.back();
		final Peer other = peer();
		final RequestTrade offer = new RequestTrade(other.ID, Game.MyID);
		offer.PlayerA_Credit = 100;
		other.send(offer);
		assertEquals(name + " cancelled the trade.", other.popup(_session));
		// The automatic refusal is logged on this client, and no trade dialog opens.
		assertTrue(_session.log().contains("Trade Offer Auto-Rejected"));
		assertFalse(_session.Activity.Dialogs.Trade.isVisible());
	}

	/** Opens SpaceBall from the shop. */
	private void openSpaceBall() throws Exception {
		_session.tap("tab_buyables");
		_session.tapInRow("SpaceBall", "buy_button");
		_session.waitFor("SpaceBall", () -> _session.Activity.Dialogs.SpaceBall.isVisible());
	}

	@Test
	public void spaceBallBetsClearAndTheRollPaysByThePayoutRules() throws Exception {
		final String name = AccountTest.newName();
		_session = AccountTest.enter(true, name);
		openSpaceBall();
		// A roll first, so the bets below are all placed within one round.
		final long deadline = System.currentTimeMillis() + 40000;
		final int seen = Game.SpaceBall_Msg.size();
		while (Game.SpaceBall_Msg.size() == seen && System.currentTimeMillis() < deadline) _session.step(200);
		_session.waitFor("the roll and the countdown", () -> _session.shows(" - Roll ") && !_session.shows("Next Roll: ?s"));
		// More than 8 s left until the next roll, enough for the bets below.
		assertTrue(Game.SpaceBall_NextRollMS > 8000);
		_session.tap("sb_o_red");
		assertTrue(_session.shows("1:1 Payout"));
		_session.tap("sb_button_500");
		// The 500 stake is taken at once and listed with its payout.
		_session.waitFor("the bet", () -> Game.Credits == 500 && _session.shows("$500 on Red (1:1 Payout)"));
		_session.tap("sb_clear_all_bets");
		// Clearing refunds every stake.
		_session.waitFor("the refund", () -> Game.Credits == 1000 && Game.SpaceBall_Bets.isEmpty());
		// Red is still selected, so this 500 goes on red, and the next goes on 7 after it is
		// picked.
		_session.tap("sb_button_500");
		_session.tap("sb_o_7");
		_session.tap("sb_button_500");
		_session.waitFor("two bets", () -> Game.SpaceBall_Bets.size() == 2 && Game.Credits == 0);
		final int rolls = Game.SpaceBall_Msg.size();
		while (Game.SpaceBall_Msg.size() < rolls + 2 && System.currentTimeMillis() < deadline + 20000) _session.step(200);
		final byte roll = Game.SpaceBall_LastRolls[0];
		// A winning bet returns its stake plus stake times payout, for example red at 1:1 pays 500
		// + 500 = 1000; a loss pays 0.
		final int paid = (SpaceBallBet.isRed(roll) ? 500 + 500 * SpaceBallBet.getPayout(SpaceBallBet.RED) : 0)
				+ (roll == 7 ? 500 + 500 * SpaceBallBet.getPayout((byte)7) : 0);
		_session.waitFor("the payout", () -> Game.Credits == paid && Game.SpaceBall_Bets.isEmpty());
		// The history names the player as a winner, or as the loser of both stakes, 1,000 in all.
		_session.waitFor("the history", () -> _session.shows(paid > 0 ? name + " won $" : name + " lost $1,000"));
	}

	@Test
	public void spaceBallBetBelowTheMinimumIsRefused() throws Exception {
		_session = AccountTest.enter(true, AccountTest.newName());
		openSpaceBall();
		_session.tap("sb_o_black");
		_session.tap("sb_button_other");
		_session.tap("num_4");
		_session.tap("num_0");
		_session.tap("num_0");
		_session.tapText("OK");
		// The 400 bet is refused on the client: no bet is listed.
		_session.step(500);
		assertTrue(Game.SpaceBall_Bets.isEmpty());
		// The server keeps the same minimum.
		Game.Network.send(new RequestSpaceBallBet(SpaceBallBet.BLACK, 400));
		_session.waitFor("the refusal", () -> _session.shows("The smallest bet is $500 Credits!"));
		assertEquals(1000, Game.Credits);
		assertTrue(Game.SpaceBall_Bets.isEmpty());
	}
}
