/*
 * Lets the player pick amounts of five resources to jettison from their own ship or transfer to
 * another entity. show(entityId) creates the matching command. The +1/+10/+100 buttons raise its
 * amounts through add, and accept sends it when non-empty. Every update clamps the command to the
 * ship's cargo and redraws two columns: what stays aboard and what the command moves. hide drops
 * the command, and an update that finds no command hides the dialog, so a command exists only
 * between show and hide.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.RequestResourceCommand;
import lantalia.lib.RequestResourcesJettison;
import lantalia.lib.RequestResourcesTransfer;
import lantalia.lib.ResourceClass;
import lantalia.lib.ShipEntity;

public class ResourceTransactionDialog extends GameDialog
{
	/**
	 * The pending jettison or transfer; null whenever the dialog is hidden.
	 */
	private RequestResourceCommand _command;
	
	private ViewHolder _orValueLeft, _gaValueLeft, _meValueLeft, _raValueLeft, _dmValueLeft;

	private ViewHolder _orValueRight, _gaValueRight, _meValueRight, _raValueRight, _dmValueRight;
		
	/**
	 * The target entity id, reset to Integer.MIN_VALUE by hide.
	 */
	private int _entityId = Integer.MIN_VALUE;
	
	public ResourceTransactionDialog(final GameActivity activity)
	{
		super(activity, R.id.xfer_dialog);
	}
	
	@Override
	protected final void init()
	{
		_dmValueRight = new ViewHolder(Layout.findViewById(R.id.dm_value_right));
		_dmValueLeft =new ViewHolder(Layout.findViewById(R.id.dm_value_left));
								
		_raValueRight = new ViewHolder(Layout.findViewById(R.id.ra_value_right));
		_raValueLeft = new ViewHolder(Layout.findViewById(R.id.ra_value_left));
		
		_meValueRight = new ViewHolder(Layout.findViewById(R.id.me_value_right));
		_meValueLeft = new ViewHolder(Layout.findViewById(R.id.me_value_left));
		
		_gaValueRight = new ViewHolder(Layout.findViewById(R.id.ga_value_right));
		_gaValueLeft = new ViewHolder(Layout.findViewById(R.id.ga_value_left));
		
		_orValueRight = new ViewHolder(Layout.findViewById(R.id.or_value_right));
		_orValueLeft = new ViewHolder(Layout.findViewById(R.id.or_value_left));
		
		
		// A tap on the background closes the dialog without sending, and the pending command is
		// discarded.
		Layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hide();
			}
		});
		
		Layout.findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only a non-empty command is sent; either way the dialog closes, and hide then
				// drops the command.
				if (_command != null && !_command.isEmpty())
				{
					Sound.UI_BUTTON();
					
					Game.Network.send(_command);
				}
				else
					Sound.UI_BUTTON_NO();

				hide();
			}
		});
		
		Layout.findViewById(R.id.button_clear).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Clear keeps the same command object and resets its amounts through clear(), so
				// the dialog stays open for new input.
				if (_command != null)
				{
					Sound.UI_BUTTON();
					
					_command.clear();
				}
				else
					Sound.UI_BUTTON_NO();
			}
		});
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Sound.UI_BUTTON();
				
				hide();
			}
		});
		
		//radioactives
		Layout.findViewById(R.id.ra_up).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Each resource has three buttons that add 1, 10 or 100 of it through add.
				add(ResourceClass.RADIOACTIVE, 1);
			}
		});
		Layout.findViewById(R.id.ra_dup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.RADIOACTIVE, 10);
			}
		});
		Layout.findViewById(R.id.ra_tup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.RADIOACTIVE, 100);
			}
		});
		
		//metals
		Layout.findViewById(R.id.me_up).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.METAL, 1);
			}
		});
		Layout.findViewById(R.id.me_dup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.METAL, 10);
			}
		});
		Layout.findViewById(R.id.me_tup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.METAL, 100);
			}
		});

		//organics
		Layout.findViewById(R.id.or_up).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.ORGANIC, 1);
			}
		});
		Layout.findViewById(R.id.or_dup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.ORGANIC, 10);
			}
		});
		Layout.findViewById(R.id.or_tup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.ORGANIC, 100);
			}
		});
		
		//gas
		Layout.findViewById(R.id.ga_up).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.GAS, 1);
			}
		});
		Layout.findViewById(R.id.ga_dup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.GAS, 10);
			}
		});
		Layout.findViewById(R.id.ga_tup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.GAS, 100);
			}
		});
		
		//dark matter
		Layout.findViewById(R.id.dm_up).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.DARKMATTER, 1);
			}
		});
		Layout.findViewById(R.id.dm_dup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.DARKMATTER, 10);
			}
		});
		Layout.findViewById(R.id.dm_tup).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				add(ResourceClass.DARKMATTER, 100);
			}
		});	
	}
	
	public final void show(final int entityId)
	{
		super.show();
		
		_entityId = entityId;
		
		// Picking your own id means dropping cargo, so it creates a jettison command; any other id
		// creates a transfer to that entity. A new command object is made on each show.
		if ( _entityId == Game.MyID)
			_command = new RequestResourcesJettison();
		else
			_command = new RequestResourcesTransfer(_entityId);
	}
	
	@Override
	public final void hide()
	{
		super.hide();
		
		_entityId = Integer.MIN_VALUE;
		
		_command = null;
	}
	
	/**
	 * Sets all five amounts to the ship's full holdings. Unlike add, no 127 cap applies here; the
	 * next update's clampSource keeps the values within the ship's cargo.
	 */
	public final void maxOut()
	{
		if (_command != null)
		{
			final ShipEntity myship = Game.getMyShip();
			
			if (myship != null)
			{
				_command.Organics = myship.Organics;
				_command.Metals = myship.Metals;
				_command.Gas = myship.Gas;
				_command.Radioactives = myship.Radioactives;
				_command.DarkMatter = myship.DarkMatter;
			}
		}
	}
	
	@Override
	public final void update(final ClientPlayer myplayer, final ShipEntity myship, final ClientSector sector)
	{
		// Runs every frame while a command exists. With no command, meaning the dialog was hidden
		// or never shown, it calls hide again.
		if (_command != null)
		{
			// clamp command amounts to myship
			_command.clampSource(myship);
			
			// display what's left...
			final int or = myship.Organics - _command.Organics;
			// The left values are cargo minus command, worked out after clamping. For example, 50
			// gas aboard with 20 commanded shows 30 on the left and 20 on the right.
			final int ga = myship.Gas - _command.Gas;
			final int me = myship.Metals - _command.Metals;
			final int ra = myship.Radioactives - _command.Radioactives;
			final int dm = myship.DarkMatter - _command.DarkMatter;
			
			// Zero or negative amounts show as blank rather than "0" in both columns.
			_dmValueRight.setText(_command.DarkMatter <= 0 ? "":Integer.toString(_command.DarkMatter));
			_raValueRight.setText(_command.Radioactives <= 0 ? "":Integer.toString(_command.Radioactives));
			_meValueRight.setText(_command.Metals <= 0 ? "":Integer.toString(_command.Metals));
			_gaValueRight.setText(_command.Gas <= 0 ? "":Integer.toString(_command.Gas));
			_orValueRight.setText(_command.Organics <= 0 ? "":Integer.toString(_command.Organics));
						
			_dmValueLeft.setText(dm <= 0 ? "":Integer.toString(dm));
			_raValueLeft.setText(ra <= 0 ? "":Integer.toString(ra));
			_meValueLeft.setText(me <= 0 ? "":Integer.toString(me));
			_gaValueLeft.setText(ga <= 0 ? "":Integer.toString(ga));
			_orValueLeft.setText(or <= 0 ? "":Integer.toString(or));
		}
		else
			hide();
		
	}
	
	// type: 0 organics, 1 gas, 2 metals, 3 radioactives, 4 dark matter
	private final void add(final byte type, final int amt)
	{
		// Raises one resource of the command by amt, capping it at Byte.MAX_VALUE (127). For
		// example, 120 organics plus 10 gives 130, which is at least 127, so it becomes 127. An
		// unknown type changes nothing but still plays the sound. With no command, the field
		// access throws and the catch prints it, so no sound plays.
		try
		{
			switch(type)
			{
				case ResourceClass.ORGANIC: 
					if ((_command.Organics + amt) >= Byte.MAX_VALUE)
						_command.Organics = Byte.MAX_VALUE;
					else
						_command.Organics += amt; 
					break;
				case ResourceClass.GAS: 
					if ((_command.Gas + amt) >= Byte.MAX_VALUE)
						_command.Gas = Byte.MAX_VALUE;
					else
						_command.Gas += amt; 
					break;
				case ResourceClass.METAL: 
					if ((_command.Metals + amt) >= Byte.MAX_VALUE)
						_command.Metals = Byte.MAX_VALUE;
					else
						_command.Metals += amt; 
					break;
				case ResourceClass.RADIOACTIVE: 
					if ((_command.Radioactives + amt) >= Byte.MAX_VALUE)
						_command.Radioactives = Byte.MAX_VALUE;
					else
						_command.Radioactives += amt; 
					break;
				case ResourceClass.DARKMATTER: 
					if ((_command.DarkMatter + amt) >= Byte.MAX_VALUE)
						_command.DarkMatter = Byte.MAX_VALUE;
					else
						_command.DarkMatter += amt; 
					break;
					
			}
			
			Sound.UI_BUTTON();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
