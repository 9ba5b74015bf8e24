package lantalia;

import android.text.Html;

/**
 * One event-log or chat line. The text carries HtmlBuilder's colour tags and may use <b>; Span is
 * the markup turned into styled text, ready for TextView.setText.
 */
public final class LogEvent {

	public final byte Type;
	public final CharSequence Span;

	public LogEvent(final String text, final byte type) {
		Type = type;
		Span = Html.fromHtml(HtmlBuilder.process(text));
	}

	/**
	 * Local notices (1) and private messages (2) stay at the bottom of the HUD log for a while.
	 */
	public final boolean isSticky() {
		return Type == 1 || Type == 2;
	}

}
