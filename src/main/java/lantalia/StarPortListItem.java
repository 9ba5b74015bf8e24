/*
 * A list row for a starport: show records its ID and marks the row updated, a tap opens the
 * starport dialog for it, and a long press opens it and then calls maxOut.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.Entity;
import lantalia.lib.StarPortEntity;

public class StarPortListItem extends ListItem {

	public StarPortListItem(final GameActivity parent) {
		super(parent, R.layout.starportlistitem);
	}
	
	public final void show(final StarPortEntity starport) {
		Updated = true;
		EntityID = starport.ID;
	}
	
	@Override
	protected void onClick(final Entity entity) {
		Parent.Dialogs.Starport.show((StarPortEntity)entity);
	}
	
	@Override
	protected void onLongClick(final Entity entity) {
		onClick(entity);
		Parent.Dialogs.Starport.maxOut();
	}
}
