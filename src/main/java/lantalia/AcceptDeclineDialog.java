/*
 * Base for yes/no prompts whose constructor wires both buttons, sets the title and shows the
 * dialog, so creating an instance is enough to display it. Each button plays the UI sound, calls
 * the subclass's onAccept or onDecline, and then hides the dialog. While visible, the dialog
 * registers itself as the parent's LastAcceptDecline, and it clears that entry again on hide.
 */
package lantalia;

import android.view.View;
import android.widget.TextView;

import lantalia.free.mmo.R;
import lantalia.lib.ShipEntity;

//=====================================================================================================
//-----------------------------------------------------------------------------------------------------
public abstract class AcceptDeclineDialog extends GameDialog
{
	protected AcceptDeclineDialog(GameActivity parent, String title)
	{
		super(parent, R.id.acceptdeclinedialog);
		
		this.Layout.findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				try {
					Sound.UI_BUTTON();
					onAccept();
				}catch(Exception e){e.printStackTrace();}
				// Hiding sits outside the try, so the prompt still closes when a handler throws.
				AcceptDeclineDialog.this.hide();
			}
		});
		this.Layout.findViewById(R.id.button_decline).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				try {
					Sound.UI_BUTTON();
					onDecline();
				}catch(Exception e){e.printStackTrace();}
				AcceptDeclineDialog.this.hide();
			}
		});
		((TextView)this.Layout.findViewById(R.id.title)).setText(title);
		
		// Because show is final here, calling it from the constructor cannot run a subclass
		// override before that subclass's fields are set.
		this.show();
	}
	
	@Override public final void show()
	{
		super.show();
		
		// Dialogs may not exist yet, so the registration is skipped rather than throwing.
		if (this.Parent.Dialogs != null)
			this.Parent.Dialogs.LastAcceptDecline = this;
	}
	@Override public void hide()
	{
		super.hide();
		
		if (this.Parent.Dialogs != null)
			this.Parent.Dialogs.LastAcceptDecline = null;
	}
	
	/**
	 * The prompt's text is fixed at construction, so there is nothing to refresh per frame.
	 */
	@Override public final void update(ClientPlayer myPlayer, ShipEntity ship, ClientSector sector) { }
	
	public abstract void onAccept();
	public abstract void onDecline();
}
//-----------------------------------------------------------------------------------------------------
