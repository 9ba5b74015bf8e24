/*
 * Shows one technology point as a list row and handles taps on it. show writes the technology name
 * into the subtitle, and when a corp controls the point it adds the corp name and the minutes
 * left. A tap or long tap pops up why capture fails on a controlled point, or else opens an
 * accept/decline dialog that wraps a capture request for the entity. init must run after the super
 * constructor, because it looks up the subtitle view inside Layout.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.Entity;
import lantalia.lib.RequestCapture;
import lantalia.lib.TechEntity;
import lantalia.lib.TechnologyType;

public class TechListItem extends ListItem
{
	private ViewHolder _subtitle;
	
    public TechListItem(GameActivity parent, View layout)
    {
        super(parent, layout);
        init();
    }
	public TechListItem(GameActivity parent)
	{
		super(parent, R.layout.techlistitem);
        init();
	}
    
	private final void init()
	{
		_subtitle = new ViewHolder(Layout.findViewById(R.id.entity_subtitle));
	}
	
	public final void show(TechEntity point)
	{			
		// Marks the row as refreshed and records which entity it now shows, so later taps act on
		// that entity.
		Updated = true;
		EntityID = point.ID;
        
        String techName = TechnologyType.getName(point.Tech);
        // Short.MIN_VALUE marks a point no corp holds. For example, Minutes 1 gives "1 Minute" and
        // Minutes 5 gives "5 Minutes".
        if (point.CorpID != Short.MIN_VALUE)
        {
            //Controlled.
            ClientCorp corp = Game.State.getCorp(point.CorpID);
            _subtitle.setText(
                techName
                + "\n<" + corp.Name + ">"
                + "\n" + (point.Minutes == 1 ? "1 Minute" : point.Minutes + " Minutes"));
        }
        else
            _subtitle.setText(techName);
	}
	
	@Override
	protected void onClick(Entity entity)
	{
        TechEntity tech = (TechEntity)entity;
        
        if (tech.CorpID != Short.MIN_VALUE)
        {
            //Controlled.
            ClientCorp owner = Game.State.getCorp(tech.CorpID);
            StringBuilder sb = new StringBuilder(500);
            sb.append("Capture Failed\n\nControlled by <");
            sb.append(owner.Name);
            sb.append("> for ");
            // For example, Minutes 3 gives "for 3 more minutes!", and only Minutes 1 takes the
            // singular branch.
            if (tech.Minutes != 1)
            {
                sb.append(tech.Minutes);
                sb.append(" more minutes!");
            }
            else
                sb.append(" 1 more minute!");
            
            Game.showPopup(sb.toString());
        }
        else
        {
            String techName = TechnologyType.getName(tech.Tech);
            String msg = "Capture " + techName + " Technology";
            
            // The request is built from the entity's ID and passed as the accept command, with no
            // decline command.
            RequestCapture request = new RequestCapture(entity.ID);
            new AcceptDeclineCommandDialog(Parent, msg, request, null);
        }
	}
	
    @Override
    protected void onLongClick(Entity entity)
    {
        // A long press does exactly what a tap does.
        onClick(entity);
    }

}
