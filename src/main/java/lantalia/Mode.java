package lantalia;

/**
 * Game mode and the activity that owns it. Modes: 1 main menu, 2 in game, 3 stopped. Each
 * activity passes its ActivityIdentity; only the owner may move the mode on or tear it down, and a
 * newly started activity takes ownership. The UI, render and network threads all touch it, so
 * every access is synchronized.
 */
public final class Mode {

	private static int _mode = 3;
	private static boolean _owned = false;
	private static int _owner;
	private static int _lastIdent;

	private Mode() { }

	/**
	 * 1: the activity becomes the owner (a new one takes over), false only if it already owns
	 * mode 1. 2: only the owner, and only from mode 1. 3: only the owner, and only once, so
	 * teardown runs a single time.
	 */
	public static synchronized boolean setMode(final int mode, final int ident) {
		switch(mode) {
		case 1:
			if(_owned && _owner == ident && _mode == 1) return false;
			_owned = true;
			_owner = ident;
			_lastIdent = ident;
			_mode = 1;
			return true;
		case 2:
			if(!isOwner(ident) || _mode != 1) return false;
			_mode = 2;
			return true;
		case 3:
			if(!isOwner(ident) || _mode == 3) return false;
			_mode = 3;
			return true;
		default:
			return false;
		}
	}

	/**
	 * Drops ownership only for the owner. The last ident is kept.
	 */
	public static synchronized void unregisterActivity(final int ident) {
		if(isOwner(ident)) {
			_owned = false;
			_mode = 3;
		}
	}

	public static synchronized boolean canProcessEvents(final int ident) {
		return isOwner(ident) && _mode != 3;
	}

	public static synchronized int getMode() {
		return _mode;
	}

	public static synchronized int getLastActivityIdent() {
		return _lastIdent;
	}

	private static boolean isOwner(final int ident) {
		return _owned && _owner == ident;
	}

}
