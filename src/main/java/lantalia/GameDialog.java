/*
 * Base for screen panels that are initialised lazily, on the first show or hide. Showing or hiding
 * plays a sound and forces an update tick only when visibility actually changes. invalidate queues
 * at most one redraw.
 */
package lantalia;

import android.util.Log;
import android.view.View;

import lantalia.lib.ShipEntity;

public abstract class GameDialog extends GameActivityComponent {
	
	private static final String TAG = "RON.GameDialog";

	public final View Layout;
	private boolean _initialized = false;
	
	protected GameDialog(final GameActivity parent, final View view) {
		super(parent);
		Layout = view;
	}
	
	protected GameDialog(final GameActivity parent, final int resID) {
		this(parent, parent.findViewById(resID));
	}
	
	/**
	 * Marks the dialog initialised before calling init, so init runs only once per dialog.
	 */
	protected final void tryInit() {
		if(!_initialized) {
			if(Game.DEBUG) Log.i(TAG, "Initializing " + this.getClass().getName());
			_initialized = true;
			init();
		}
	}
	
	protected abstract void init();
	
	public abstract void update(ClientPlayer player, ShipEntity ship, ClientSector sector);
	
	public void show() {
		tryInit();
		if(Layout.getVisibility() != View.VISIBLE) {
			Layout.setVisibility(View.VISIBLE);
			Sound.UI_EXPAND();
			Parent.forceUpdate();
		}
		// Every show invalidates the dialog manager and this dialog, even when it was already
		// visible.
		if(Parent.Dialogs != null) Parent.Dialogs.invalidate();
		invalidate();
	}
	
	private final Runnable _refresh = new Runnable() {
		@Override
		public void run() {
			try {
				Layout.invalidate();
			} catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	};
	
	/**
	 * Removing the pending refresh first keeps at most one queued.
	 */
	public void invalidate() {
        Layout.removeCallbacks(_refresh);
        Layout.post(_refresh);
	}
	
	public void hide() {
		tryInit();
		if(Layout.getVisibility() != View.GONE) {
			Layout.setVisibility(View.GONE);
			Sound.UI_COLLAPSE();
			Parent.forceUpdate();
		}
	}
	
	/**
	 * Any value other than VISIBLE, including INVISIBLE, hides the dialog as GONE.
	 */
	public final void setVisibility(final int visibility) {
		if(visibility != View.VISIBLE) {
			hide();
		} else {
			show();
		}
	}
	
	public final boolean isVisible() {
		return Layout.getVisibility() == View.VISIBLE;
	}
	
}
