/*
 * Shows one leaderboard as a button. init finds the button, labels it with the name
 * LeaderboardType gives for the stored type, and wires a tap that plays the UI sound and sends a
 * RequestLeaderboard for that type through Game.Network. update is empty, so the label set in init
 * stays as it is.
 */
package lantalia;

import android.view.View;
import android.view.ViewGroup;

import lantalia.free.mmo.R;
import lantalia.lib.LeaderboardType;
import lantalia.lib.RequestLeaderboard;
import lantalia.lib.ShipEntity;

/**
 * One leaderboard button. A tap asks the server for that board, which comes back as a report.
 */
public class LeaderboardItem extends GameDialog
{
	public final byte Type;
	
	private ViewHolder _buttonView;
	
	public LeaderboardItem(GameActivity activity, final byte type)
	{
		super(activity,
				activity.Inflater.inflate(R.layout.leaderboarditem, (ViewGroup)activity.Layout, false));
		
		Type = type;
	}
	
	@Override
	protected void init()
	{
		_buttonView = new ViewHolder(Layout.findViewById(R.id.buy_button));
		_buttonView.setText(LeaderboardType.getName(Type));
		
		_buttonView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				try
				{
					Sound.UI_BUTTON();
					Game.Network.send(new RequestLeaderboard(Type));
				}
				catch(Exception e)
				{
					// NetworkManager.send drops the request while disconnected, and any error here
					// is only printed, so a failed tap changes nothing on screen.
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public final void update(final ClientPlayer myplayer, final ShipEntity myship, final ClientSector sector)
	{
	}
}
