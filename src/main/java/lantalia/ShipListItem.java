/*
 * Fills a list row for a ship with its player's name, its corp tag or a privateer label, an icon,
 * its level and its ship name. A tap opens a target dialog, and a long press starts a repair or an
 * attack.
 */
package lantalia;

import android.view.View;

import lantalia.free.mmo.R;
import lantalia.lib.Entity;
import lantalia.lib.RelationType;
import lantalia.lib.ShipEntity;
import lantalia.lib.StringUtility;

public class ShipListItem extends CombatEntityListItem {
	public ShipListItem(final GameActivity parent) {
		super(parent, R.layout.majorentitylistitem);
	}
	public ShipListItem(final GameActivity parent, final View layout) {
		super(parent, layout);
	}

	public final void show(final ShipEntity ship) {
		super.show(ship);
		final ClientPlayer player = Game.State.getPlayer(ship.ID);
		final ClientCorp corp = (player != null) ? player.Corp : null;
		// A player that is not found shows as "?". Hardcore ships are titled in light red and all
		// others in yellow.
		setTitle(((player == null) ? "?" : player.Name), (ship.isHardcore()) ? Utility.LTRED : Utility.YELLOW);
		setSubTitle((corp == null) ? "- Privateer -" : "<" + corp.Name + ">");
		// Players with an access level above zero get a fixed icon instead of the class profile
		// icon.
		setIcon((player != null && player.AccessLevel > 0) ? R.drawable.ron_icon_60x : Media.getShipProfileIconId(ship.Class));
		setLevel("Lvl " + StringUtility.roundTwoDecimals(ship.getLevel()));
		setInfo(ship.getName());
	}

	@Override
	protected void onClick(final Entity entity) {
		if (Game.MyID == entity.ID) {
			Parent.Dialogs.TargetSelf.show(); 
		} else {
			Parent.Dialogs.TargetOther.show(entity.ID); 
		}
	}

	@Override
	protected void onLongClick(final Entity entity) {
		// relations 1-3 get repaired, all others attacked
		switch (entity.Relation) {
			case RelationType.NEUTRAL:
			case RelationType.SELF:
			case RelationType.ALLY:
				// The command is issued only when this entity is not already the current repair
				// target.
				if (Game.getRepairId() != entity.ID) {
					Game.repair(entity.ID);
				}
				break;
			default:
				// Likewise, attack is skipped when this entity is already the attack target.
				if (Game.getAttackId() != entity.ID) {
					Game.attack(entity.ID);
				}
				break;
		}
	}
}
