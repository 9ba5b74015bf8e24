package lantalia;

import android.view.View;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;

import lantalia.free.mmo.R;
import lantalia.lib.RequestAccountAction;
import lantalia.lib.RequestLogin;
import lantalia.lib.RequestNewAccount;
import lantalia.lib.Settings;
import lantalia.lib.ShipEntity;

/**
 * Name entry inside the main menu, opened for a login or a new account. It is the only sender of
 * RequestLogin and RequestNewAccount.
 */
public class LoginDialog extends GameDialog
{
	private ViewHolder _title, _submit, _cancel;
	private EditText _name;
	private boolean _newAccount;
	
	public LoginDialog(final GameActivity parent)
	{
		super(parent, R.id.logindialog);
	}
	
	@Override
	protected final void init()
	{
		_title = new ViewHolder(Layout.findViewById(R.id.logindialog_title));
		_name = (EditText) Layout.findViewById(R.id.loginname);
		_submit = new ViewHolder(Layout.findViewById(R.id.login_submit_button));
		_cancel = new ViewHolder(Layout.findViewById(R.id.login_cancel_button));
		
		_submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				submit();
			}
		});
		
		_cancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public final void onClick(final View v)
			{
				Sound.UI_BUTTON();
				hide();
			}
		});
	}
	
	/**
	 * A login starts from the last name used; a new account starts empty.
	 */
	public final void show(final boolean newAccount)
	{
		_newAccount = newAccount;
		show();
		_title.setText(newAccount ? "NEW ACCOUNT" : "LOGIN");
		_name.setText(newAccount ? "" : GameSettings.LastName);
		update(null, null, null);
	}
	
	/**
	 * The name is filtered as the server reads it. An empty name sends nothing.
	 */
	private final String getName()
	{
		return Settings.stripAlphaNumericWithoutSpaces(_name.getText().toString());
	}
	
	private final void submit()
	{
		try
		{
			final String name = getName();
			if (name.length() == 0 || !Game.Network.isConnected())
			{
				Sound.UI_BUTTON_NO();
				return;
			}
			Sound.UI_BUTTON();
			
			final RequestAccountAction request = _newAccount ? new RequestNewAccount(name) : new RequestLogin(name);
			request.Bundle = getBundle();
			Game.Network.send(request);
			hide();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Device id, serial and device info as plain bytes; a missing value is an empty array.
	 */
	private final byte[][] getBundle()
	{
		final String[] values = { Utility.getDeviceId(Parent), Utility.getSerial(), Utility.getDeviceInfo() };
		final byte[][] bundle = new byte[values.length][];
		for (int i = 0; i < values.length; i++)
			bundle[i] = (values[i] == null) ? new byte[0] : values[i].getBytes(StandardCharsets.UTF_8);
		return bundle;
	}
	
	@Override
	public void update(final ClientPlayer myPlayer, final ShipEntity myShip, final ClientSector mySector)
	{
		_submit.setEnabled(Game.Network.isConnected() && getName().length() > 0);
	}
}
