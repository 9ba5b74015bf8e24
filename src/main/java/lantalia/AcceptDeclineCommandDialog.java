/*
 * Wraps the accept/decline prompt so that each button sends a preset network command, or sends
 * nothing when that command is null.
 */
package lantalia;

import lantalia.lib.Command;

//=====================================================================================================
//-----------------------------------------------------------------------------------------------------
public class AcceptDeclineCommandDialog extends AcceptDeclineDialog
{
	private final Command _acceptCommand;
	private final Command _declineCommand;
	
	@Override protected void init() { }
	protected AcceptDeclineCommandDialog(GameActivity parent, String title, Command acceptCommand, Command declineCommand)
	{
		// The superclass constructor already shows the dialog, so these fields are assigned after
		// it is visible; they are only read once a button is clicked.
		super(parent, title);
		
		_acceptCommand = acceptCommand;
		_declineCommand = declineCommand;
	}
	
	@Override public void onAccept()
	{
		// A null command means the button just closes the prompt, because the superclass hides the
		// dialog after this returns.
		if (_acceptCommand != null)
			Game.Network.send(_acceptCommand);
	}
	@Override public void onDecline()
	{
		if (_declineCommand != null)
			Game.Network.send(_declineCommand);
	}
}
//-----------------------------------------------------------------------------------------------------
