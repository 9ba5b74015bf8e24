/*
 * Renders a garrison as a list row titled "Garrison" in its relation color, with its corporation
 * name underneath. A tap or a long press opens the target-garrison dialog for that entity.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.Entity;
import lantalia.lib.GarrisonEntity;

public class GarrisonListItem extends CombatEntityListItem
{
    protected GarrisonListItem(GameActivity parent)
    {
        super(parent, R.layout.majorentitylistitem);
        
        setIcon(R.drawable.icon_garrison_60x);
    }

    public final void show(GarrisonEntity garrison)
    {
        super.show(garrison);
        
        ClientCorp corp = Game.State.getCorp(garrison.CorpID);
        
        setTitle("Garrison", Utility.getRelationColor(garrison.Relation));
        // An unknown corporation is shown as "< ? >" instead of a name.
        setSubTitle(corp == null ? "< ? >" : "<" + corp.Name + ">");
    }
    
    @Override
    protected void onClick(Entity entity)
    {
        Parent.Dialogs.TargetGarrison.show(entity.ID);
    }
    
    @Override
    protected void onLongClick(Entity entity)
    {
        onClick(entity);
    }
}
