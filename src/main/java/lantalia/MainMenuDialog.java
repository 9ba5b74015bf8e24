package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.ShipEntity;

/**
 * The menu shown in mode 1: version, connection status, message of the day and the login, new
 * account and exit buttons. It is not in DialogManager.Dialogs; the menu-mode update drives it.
 */
public class MainMenuDialog extends GameDialog
{
	private ViewHolder _version, _status, _login, _newAccount, _exit, _motd;
	
	public MainMenuDialog(final GameActivity parent)
	{
		super(parent, R.id.mainmenudialog);
		// The menu is on screen from the start, so its buttons work before the first update.
		tryInit();
	}
	
	@Override
	protected final void init()
	{
		_version = new ViewHolder(Layout.findViewById(R.id.version));
		_status = new ViewHolder(Layout.findViewById(R.id.status));
		_login = new ViewHolder(Layout.findViewById(R.id.button_login));
		_newAccount = new ViewHolder(Layout.findViewById(R.id.button_newaccount));
		_exit = new ViewHolder(Layout.findViewById(R.id.button_exit));
		_motd = new ViewHolder(Layout.findViewById(R.id.motd));
		
		_login.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				Sound.UI_BUTTON();
				Parent.Dialogs.Login.show(false);
			}
		});
		
		_newAccount.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				Sound.UI_BUTTON();
				Parent.Dialogs.Login.show(true);
			}
		});
		
		_exit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				Parent.shutdown();
				Parent.finish();
			}
		});
	}
	
	/**
	 * The arguments are not read; the menu-mode update passes nulls. The message of the day is
	 * fetched in the background, so it is refreshed here.
	 */
	@Override
	public void update(final ClientPlayer myPlayer, final ShipEntity myShip, final ClientSector mySector)
	{
		_version.setText(GameActivity.Version);
		if (Game.Network.PermHalt)
			_status.setText("Client out of date", Utility.LTRED);
		else if (Game.Network.isConnected())
			_status.setText("Connected", Utility.LTGREEN);
		else
			_status.setText("Connecting...", Utility.YELLOW);
		_motd.setText(WebFiles.MOTD);
	}
}
