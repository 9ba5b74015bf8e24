/*
 * Unit tests of LogEvent and LogEventType. A raw string with [x] colour tags and <b> bold tags
 * becomes a Spanned whose text has the tags removed, with one ForegroundColorSpan for each colour
 * tag and a bold StyleSpan over the tagged words. Further checks cover which event types are
 * sticky and which event type each chat channel maps to.
 */
package lantalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import lantalia.lib.ChatMessage;

@RunWith(RobolectricTestRunner.class)
public class LogEventTest {

	@Test
	public void colourTagsAndBoldBecomeSpans() {
		final LogEvent evt = new LogEvent("[r]Hit <b>Bob</b>[g] +5", (byte) 10);
		assertEquals(10, evt.Type);
		assertEquals("Hit Bob +5", evt.Span.toString());
		final Spanned span = (Spanned) evt.Span;
		final ForegroundColorSpan[] colours = span.getSpans(0, span.length(), ForegroundColorSpan.class);
		assertEquals(2, colours.length);
		assertEquals(0xFFFF4400, colours[0].getForegroundColor());
		// The [r] span starts at index 0; [g] starts the second span, so two colours come from two
		// tags.
		assertEquals(0, span.getSpanStart(colours[0]));
		assertEquals(0xFF48D74D, colours[1].getForegroundColor());
		final StyleSpan[] bold = span.getSpans(0, span.length(), StyleSpan.class);
		assertEquals(1, bold.length);
		assertEquals(Typeface.BOLD, bold[0].getStyle());
		assertEquals("Bob", span.subSequence(span.getSpanStart(bold[0]), span.getSpanEnd(bold[0])).toString());
	}

	@Test
	public void stickyTypesAndChannels() {
		// An empty string gives empty text and a type that is not sticky.
		assertEquals("", new LogEvent("", (byte) 0).Span.toString());
		assertFalse(new LogEvent("", (byte) 0).isSticky());
		// Type 1 is sticky, while types 0 and 10 are not.
		assertTrue(new LogEvent("[y]Loot Failed", (byte) 1).isSticky());
		assertFalse(new LogEvent("x", (byte) 10).isSticky());
		assertEquals(3, LogEventType.getEventType(ChatMessage.SERVER));
		assertEquals(4, LogEventType.getEventType(ChatMessage.CORP));
		assertEquals(5, LogEventType.getEventType(ChatMessage.SECTOR));
		assertEquals(6, LogEventType.getEventType(ChatMessage.MARKET));
		assertEquals(7, LogEventType.getEventType(ChatMessage.MARKET_EVENT));
		assertEquals(2, LogEventType.getEventType(ChatMessage.PRIVATE));
	}
}
