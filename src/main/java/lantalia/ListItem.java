package lantalia;

import android.view.View;
import android.view.ViewGroup;

import lantalia.lib.Entity;

/**
 * Base of every side-list row. The root view is tagged with its item, as EntityListManager
 * expects, and a tap or long press on it reaches onClick/onLongClick with the entity the row shows.
 */
public abstract class ListItem extends GameActivityComponent {

	public final View Layout;
	protected final ViewHolder Card;
	/**
	 * Integer.MIN_VALUE while the row shows no entity.
	 */
	public int EntityID = Integer.MIN_VALUE;
	public boolean Updated = false;

	protected ListItem(final GameActivity parent, final int layout) {
		this(parent, parent.Inflater.inflate(layout, (ViewGroup) parent.Layout, false));
	}

	protected ListItem(final GameActivity parent, final View layout) {
		super(parent);
		Layout = layout;
		Card = new ViewHolder(Layout);
		Layout.setTag(this);
		Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				try {
					// An entity that left the sector since the last update is ignored.
					final Entity entity = Game.State.getEntity(EntityID);
					if(entity != null) ListItem.this.onClick(entity);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		Layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(final View v) {
				try {
					final Entity entity = Game.State.getEntity(EntityID);
					if(entity != null) ListItem.this.onLongClick(entity);
				} catch(Exception ex) {
					ex.printStackTrace();
				}
				return true;
			}
		});
	}

	/**
	 * Unbinds the row before it is kept for reuse.
	 */
	public void reset() {
		EntityID = Integer.MIN_VALUE;
		Updated = false;
	}

	protected abstract void onClick(Entity entity);

	protected abstract void onLongClick(Entity entity);

}
