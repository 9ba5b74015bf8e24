/*
 * Base for parts of the game screen that hold their activity. Its helpers change a view's
 * visibility only when it differs.
 */
package lantalia;

import android.view.View;

public class GameActivityComponent {

	public final GameActivity Parent;
	
	public GameActivityComponent(final GameActivity parent) {
		Parent = parent;
	}
	
	protected static final void hide(final View view) {
		if(view.getVisibility() != View.GONE) view.setVisibility(View.GONE);
	}
	
	protected static final void show(final View view) {
		if(view.getVisibility() != View.VISIBLE) view.setVisibility(View.VISIBLE);
	}
	
}
