package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.Entity;
import lantalia.lib.NpcEntity;
import lantalia.lib.NpcFaction;
import lantalia.lib.NpcRank;
import lantalia.lib.StringUtility;

/**
 * Row for one NPC. A tap opens the target dialog; a long press attacks it.
 */
public class NpcListItem extends CombatEntityListItem {

	public NpcListItem(final GameActivity parent) {
		super(parent, R.layout.minorentitylistitem);
	}

	public final void show(final NpcEntity npc) {
		super.show(npc);
		setTitle(npc.getShortName(), Utility.getRelationColor(npc.Relation));
		setSubTitle(NpcFaction.getName(npc.Faction));
		setIcon(Media.getNpcIconId(npc.Class));
		setLevel("Lvl " + StringUtility.roundTwoDecimals(npc.getLevel()));
		setInfo(NpcRank.getName(npc.Rank));
	}

	@Override
	protected void onClick(final Entity entity) {
		Parent.Dialogs.TargetOther.show(entity.ID);
	}

	@Override
	protected void onLongClick(final Entity entity) {
		// Like ShipListItem: only a new target is attacked, so a second long press does not clear it.
		if (Game.getAttackId() != entity.ID) {
			Game.attack(entity.ID);
		}
	}
}
