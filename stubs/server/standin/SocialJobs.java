/*
 * Stand-in game server (not the real one): the answers to chat (channels, private messages and
 * ":" commands), reports and leaderboards. Reports hold only what this stand-in keeps: accounts,
 * ships, banks, credits and corporations; a report of anything it does not record says so.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import lantalia.lib.ChatMessage;
import lantalia.lib.Command;
import lantalia.lib.CommandData;
import lantalia.lib.CorpRankType;
import lantalia.lib.EquipmentItem;
import lantalia.lib.LeaderboardType;
import lantalia.lib.ReportObj;
import lantalia.lib.ReportType;
import lantalia.lib.RequestLeaderboard;
import lantalia.lib.RequestReport;
import lantalia.lib.Settings;
import lantalia.lib.ShipEntity;
import lantalia.lib.ShowPopupCommand;
import lantalia.lib.ShowReportCommand;
import lantalia.lib.StringUtility;

/**
 * handle passes chat, report and leaderboard requests to their own helpers. Reports and
 * leaderboards answer only the asking player, while chat goes to the online players of a channel,
 * a corporation, a sector, or to a private recipient and the sender. Player names are looked up in
 * world.Accounts by their upper-case form, and corporations by a case-insensitive scan. members
 * sorts a corporation's players by CorpRank, highest first, and feeds both the corporation reports
 * and the corporation leaderboards. Those leaderboards average level or credits over the members
 * and skip empty corporations, and every leaderboard shows at most TOP rows.
 */
public class SocialJobs implements Jobs {
	private static final int TOP = 10;

	@Override
	public boolean handle(World world, Player player, Command request) {
		if (request instanceof ChatMessage) {
			chat(world, player, (ChatMessage)request);
		} else if (request instanceof RequestReport) {
			report(world, player, (RequestReport)request);
		} else if (request instanceof RequestLeaderboard) {
			leaderboard(world, player, ((RequestLeaderboard)request).Leaderboard);
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void tick(World world, long now) { }

	private static void console(Player player, String text) {
		player.Connection.send(ChatMessage.fill(ChatMessage.CONSOLE, text));
	}

	// ---- Chat ----

	private void chat(World world, Player player, ChatMessage chat) {
		final String msg = Settings.stripStandard(chat.Message).trim();
		if (msg.isEmpty()) return;
		switch (chat.Channel) {
		case ChatMessage.SERVER:
		case ChatMessage.MARKET:
			final CommandData all = ChatMessage.fill(chat.Channel, msg, player.Name);
			for (Player p : world.Players.values())
				if (p.isOnline()) p.Connection.send(all);
			break;
		case ChatMessage.CORP:
			if (player.CorpID == Short.MIN_VALUE) {
				console(player, "You are not in a corporation.");
				break;
			}
			final CommandData corp = ChatMessage.fill(ChatMessage.CORP, msg, player.Name);
			for (Player p : world.Players.values())
				if (p.isOnline() && p.CorpID == player.CorpID) p.Connection.send(corp);
			break;
		case ChatMessage.SECTOR:
			if (msg.startsWith(":")) command(world, player, msg);
			else player.Ship.Loc.sendToPlayers(ChatMessage.fill(ChatMessage.SECTOR, msg, player.Name));
			break;
		case ChatMessage.PRIVATE:
			final Player to = world.Accounts.get(chat.Rec.toUpperCase());
			if (to == null || !to.isOnline()) {
				console(player, chat.Rec + " is not online.");
				break;
			}
			final CommandData data = ChatMessage.fill(ChatMessage.PRIVATE, msg, player.Name, to.Name);
			player.Connection.send(data);
			if (to != player) to.Connection.send(data);
			break;
		}
	}

	/** A ":" command, which the client sends on the sector channel. */
	private void command(World world, Player player, String msg) {
		final String[] words = msg.split(" ", 2);
		if (words[0].equalsIgnoreCase(":who") && words.length > 1) {
			final Player who = world.Accounts.get(words[1].trim().toUpperCase());
			console(player, who == null ? "There is no player named " + words[1].trim() + "." : describe(world, who));
		} else {
			console(player, "Unknown command " + words[0] + ". Commands: :who NAME, :friend NAME, :ignore NAME");
		}
	}

	private static String describe(World world, Player p) {
		final StringBuilder sb = new StringBuilder(100);
		sb.append(p.Name).append(" - Lvl ").append(StringUtility.roundTwoDecimals(p.Ship.getLevel()));
		sb.append(" ").append(p.Ship.getName());
		final Corp corp = world.Corps.get(p.CorpID);
		if (corp != null) sb.append(", ").append(CorpRankType.getName(p.CorpRank)).append(" of ").append(corp.Name);
		if (p.isOnline()) {
			sb.append(", online in ");
			p.Ship.Loc.toString(sb);
		} else {
			sb.append(", offline");
		}
		return sb.toString();
	}

	// ---- Reports ----

	private static void send(Player player, ReportObj report) {
		player.Connection.send(ShowReportCommand.fill(report));
	}

	private static Corp findCorp(World world, String name) {
		for (Corp corp : world.Corps.values())
			if (corp.Name.equalsIgnoreCase(name)) return corp;
		return null;
	}

	private static ArrayList<Player> members(World world, Corp corp) {
		final ArrayList<Player> members = new ArrayList<Player>();
		for (Player p : world.Players.values())
			if (p.CorpID == corp.ID) members.add(p);
		Collections.sort(members, new Comparator<Player>() {
			@Override public int compare(Player a, Player b) { return b.CorpRank - a.CorpRank; }
		});
		return members;
	}

	private void report(World world, Player player, RequestReport request) {
		final String title = ReportType.getName(request.Report);
		ReportObj report;
		switch (request.Report) {
		case ReportType.MyCredits:
			report = new ReportObj(title, "You have $" + StringUtility.getCommas(player.Credits) + " Credits.", "", "", "", 0);
			break;
		case ReportType.MyItems:
			report = new ReportObj(title, player.Bank.size() + " / " + player.BankCap + " items in your bank", "Item", "Durability", "Value", player.Bank.size());
			for (int i = 0; i < player.Bank.size(); i++) {
				final EquipmentItem item = player.Bank.get(i);
				report.setRow(i, item.getName(), item.Durability + "%", "$" + StringUtility.getCommas(item.getActualCreditValue()));
			}
			break;
		case ReportType.Details_Player:
			final Player p = world.Accounts.get(request.Text.toUpperCase());
			if (p == null) {
				player.Connection.send(ShowPopupCommand.fill("There is no player named " + request.Text + "."));
				return;
			}
			final ShipEntity ship = p.Ship;
			final Corp corp = world.Corps.get(p.CorpID);
			report = new ReportObj(p.Name, title, "Stat", "Value", "", 7);
			report.setRow(0, "Ship", ship.getName(), "");
			report.setRow(1, "Level", StringUtility.roundTwoDecimals(ship.getLevel()), "");
			report.setRow(2, "XP", StringUtility.getCommas(ship.XP), "");
			report.setRow(3, "Hull", StringUtility.getCommas(ship.Hull) + " / " + StringUtility.getCommas(ship.getMaxHull()), "");
			report.setRow(4, "Corporation", corp == null ? "None" : corp.Name + " (" + CorpRankType.getName(p.CorpRank) + ")", "");
			report.setRow(5, "Hardcore", ship.isHardcore() ? "Yes" : "No", "");
			report.setRow(6, "Status", p.isOnline() ? "Online" : "Offline", "");
			break;
		case ReportType.Details_Corp:
		case ReportType.CorpMemberReport:
			final Corp named = findCorp(world, request.Text);
			if (named == null) {
				player.Connection.send(ShowPopupCommand.fill("There is no corporation named " + request.Text + "."));
				return;
			}
			final ArrayList<Player> members = members(world, named);
			report = new ReportObj(named.Name, title + ": " + members.size() + " members", "Member", "Rank", "Status", members.size());
			for (int i = 0; i < members.size(); i++) {
				final Player m = members.get(i);
				report.setRow(i, m.Name, CorpRankType.getName(m.CorpRank), m.isOnline() ? "Online" : "Offline");
			}
			break;
		default:
			if (!ReportType.isValidType(request.Report)) return;
			report = new ReportObj(title, "No records yet.", "", "", "", 0);
			break;
		}
		send(player, report);
	}

	// ---- Leaderboards ----

	/** One ranked entry of a board. */
	private static class Entry {
		final String Name;
		final double Value;
		final String Shown;

		Entry(String name, double value, String shown) {
			Name = name;
			Value = value;
			Shown = shown;
		}
	}

	/**
	 * Ranks the players or corporations by what this stand-in knows: ship level and credits; any
	 * other board has no records.
	 */
	private void leaderboard(World world, Player player, byte type) {
		if (!LeaderboardType.isValidType(type)) return;
		final ArrayList<Entry> entries = new ArrayList<Entry>();
		final String value;
		switch (type) {
		case LeaderboardType.LB_P_Level:
			value = "Level";
			for (Player p : world.Players.values())
				entries.add(new Entry(p.Name, p.Ship.getLevel(), StringUtility.roundTwoDecimals(p.Ship.getLevel())));
			break;
		case LeaderboardType.LB_P_Credits:
			value = "Credits";
			for (Player p : world.Players.values())
				entries.add(new Entry(p.Name, p.Credits, "$" + StringUtility.getCommas(p.Credits)));
			break;
		case LeaderboardType.LB_C_Level:
		case LeaderboardType.LB_C_Credits:
			final boolean level = type == LeaderboardType.LB_C_Level;
			value = level ? "Avg Level" : "Avg Credits";
			for (Corp corp : world.Corps.values()) {
				final ArrayList<Player> members = members(world, corp);
				if (members.isEmpty()) continue;
				double sum = 0;
				for (Player p : members) sum += level ? p.Ship.getLevel() : p.Credits;
				final double avg = sum / members.size();
				entries.add(new Entry(corp.Name, avg, level ? StringUtility.roundTwoDecimals((float)avg) : "$" + StringUtility.getCommas((int)avg)));
			}
			break;
		default:
			value = "";
			break;
		}
		Collections.sort(entries, new Comparator<Entry>() {
			@Override public int compare(Entry a, Entry b) { return Double.compare(b.Value, a.Value); }
		});
		final int rows = Math.min(TOP, entries.size());
		final String who = LeaderboardType.isPlayerType(type) ? "Player" : "Corp";
		final ReportObj report = new ReportObj(LeaderboardType.getName(type),
				rows == 0 ? "No records yet." : "Top " + rows + " of " + entries.size(), "Rank", who, value, rows);
		for (int i = 0; i < rows; i++) report.setRow(i, "#" + (i + 1), entries.get(i).Name, entries.get(i).Shown);
		send(player, report);
	}
}
