/*
 * Keeps a scrollable on-screen log of at most 50 recent events and reuses their TextViews through
 * a free pool. Each append adds a line at the front of the newest-first list and trims anything
 * past the limit, recycling its view. A sticky event stays as the bottom view for 5000 ms, while
 * ordinary lines are inserted just above it. Touching the log expands it to fill the screen below
 * the status bar and releasing collapses it. Scrolling to the bottom is posted to the UI thread,
 * and a flag coalesces repeated requests.
 */
package lantalia;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import lantalia.free.mmo.R;

public class EventLogManager {

	/**
	 * The line limit: the constructor pre-fills this many blank lines, and append trims back down
	 * to it.
	 */
	private final static int _clip = 50;
	
	private final ScrollView _eventScroll;
	private final LinearLayout _eventList;
	private final GameActivity _parent;
	
	/**
	 * Newest first: index 0 is the latest event, while in the view hierarchy the latest is the
	 * last child.
	 */
	private final ArrayList<EventLine> _lines;
	private final static ViewGroup.LayoutParams _params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	/**
	 * Set while a scroll runnable is queued, so bursts of appends post only one scroll.
	 */
	private volatile boolean _scrolling;
	/**
	 * Views from recycled lines, reused before any new TextView is created.
	 */
	private final ArrayList<TextView> _freeLineViews;
	
	private boolean _expanded = false;
	
	public final boolean isExpanded() { return _expanded; }
	
	/**
	 * A log entry that owns one TextView from the time it is constructed until recycle.
	 */
	private class EventLine {
		private TextView _view;
		
		public EventLine(final LogEvent evt) {
            if(_freeLineViews.isEmpty()) {
            	_view = new TextView(_parent);
                _view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                _view.setLines(1);
                _view.setMaxLines(1);
            } else {
            	_view = _freeLineViews.remove(0);
            }
            
            _view.setText(evt.Span);
            // The child count is taken before the add, so count - 1 is the current last child,
            // which is the active sticky line.
            final int count = _eventList.getChildCount();
            
            final long time = System.currentTimeMillis();
            // With no sticky line, or once its 5000 ms have expired, the line is appended at the
            // bottom. For example, a sticky line added at time T keeps this branch off until T +
            // 5000.
            if(_sticky == null || time >= _stickyTime) {
	            _eventList.addView(_view, _params);
	            if(evt.isSticky()) {
		            _sticky = this;
		            _stickyTime = time + 5000;
	            }
            } else {
	            // While a sticky line is active, new lines go above it so it stays at the bottom
	            if(evt.isSticky()) {
		            // A newer sticky line replaces the old one, restarts the 5000 ms window and
		            // goes to the very bottom.
		            _sticky = this;
		            _stickyTime = time + 5000;
		            _eventList.addView(_view, _params);
	            } else {
	            	_eventList.addView(_view, count > 0 ? count - 1 : 0, _params);
	            }
            }
		}
		
		/**
		 * Drops the sticky reference if it points here, so an expired or removed line cannot keep
		 * pushing new lines above it.
		 */
		public final void recycle() {
			if(_sticky == this) _sticky = null;
			_eventList.removeView(_view);
			_view.setText(null);
			_freeLineViews.add(_view);
			_view = null;
		}
		
	}
	
	/**
	 * Needs the activity's layout to already contain the event log scroll view and list.
	 */
	public EventLogManager(final GameActivity parent) {
		_freeLineViews = new ArrayList<TextView>();
		_lines = new ArrayList<EventLine>(_clip * 10);
		_parent = parent;
		_eventScroll = (ScrollView)parent.findViewById(R.id.eventlogscroll);
		_eventList = (LinearLayout)parent.findViewById(R.id.eventloglist);
		// The original layout params are captured so that releasing a touch can restore the
		// collapsed size.
		final ViewGroup.LayoutParams collapseP = _eventScroll.getLayoutParams();
        final RelativeLayout.LayoutParams fullP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        fullP.addRule(RelativeLayout.BELOW, R.id.status_bar);
		_eventScroll.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent evt) {
				// Touch-down hides open dialogs and expands the log, and touch-up restores the
				// collapsed params. Returning true consumes every touch, so the ScrollView does no
				// scrolling of its own.
				switch(evt.getAction()) {
				case MotionEvent.ACTION_DOWN:
					_parent.Dialogs.hideDialogs(null);
					_eventScroll.setBackgroundColor(Color.BLACK);
					_eventScroll.setLayoutParams(fullP);
					scrollToBottom();
					_expanded = true;
					break;
				case MotionEvent.ACTION_UP:
					_eventScroll.setBackgroundColor(Utility.A_BLACK);
					_eventScroll.setLayoutParams(collapseP);
					scrollToBottom();
					_expanded = false;
					break;
				}
				parent.forceUpdate();
				return true;
			}
			
		});
		// Fills the log with 50 blank lines so the list starts full. The _sticky fields below are
		// already initialised by this point, because field initialisers run before the constructor
		// body.
		for(int i = 0; i < _clip; i++) {
			_lines.add(0, new EventLine(new LogEvent("", (byte) 0)));
		}
		_eventScroll.setBackgroundColor(Utility.A_BLACK);
		_eventScroll.setFocusable(false);
	}
	
	public final void append(final LogEvent evt) {
		// After this add the list holds 51 lines. The loop removes each line past the 50th, here
		// the oldest one at index 50, and returns its view to the pool.
		_lines.add(0, new EventLine(evt));
		int i = 0;
		for(final Iterator<EventLine> it = _lines.iterator(); it.hasNext(); ) {
			final EventLine ln = it.next();
			if(++i > _clip) {
				it.remove();
				ln.recycle();
			}
		}
		scrollToBottom();
	}
	
	/**
	 * The line currently pinned to the bottom, and the time in milliseconds when its pin ends.
	 */
	private EventLine _sticky = null;
	private long _stickyTime = Long.MIN_VALUE;
	
	private final void scrollToBottom() {
		if(!_scrolling) {
			_scrolling = true;
			// The scroll runs after pending layout passes on the UI thread, then returns input
			// focus to chat and clears the flag so later appends can schedule another scroll.
			_eventScroll.post(new Runnable() {
				
				@Override
				public void run() {
		            _eventScroll.fullScroll(View.FOCUS_DOWN);
		            _parent.Dialogs.Chat.requestInputFocus();
		            _scrolling = false;
				}
				
			});
		}
	}
	
}
