package lantalia;

import lantalia.lib.ChatMessage;

/**
 * Maps a chat channel to the LogEvent type that picks its chat tab: 3 Server, 4 Corp, 5 Sector,
 * 6 and 7 Market, 9 and 11 Events; 1 and 2 show on every tab but Market.
 */
public final class LogEventType {

	private LogEventType() { }

	public static final byte getEventType(final byte chatChannel) {
		switch(chatChannel) {
		case ChatMessage.SERVER: return 3;
		case ChatMessage.CORP: return 4;
		case ChatMessage.SECTOR: return 5;
		case ChatMessage.PRIVATE: return 2;
		case ChatMessage.CONSOLE:
		case ChatMessage.ALERT: return 1;
		case ChatMessage.EVENT:
		case ChatMessage.SPACEBALL: return 9;
		case ChatMessage.MARKET: return 6;
		case ChatMessage.MARKET_EVENT: return 7;
		default: return 3;
		}
	}

}
