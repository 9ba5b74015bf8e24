/*
 * Paints one list row for a combat entity. show(CombatEntity) sets the hull text colour by
 * percentage. It shows a cooldown badge when the entity is the player's repair or attack target,
 * and picks scanline and frame images from the grappling, stunned and follow state and the card
 * frame from the relation. Attack events aimed at this row's entity are queued by
 * show(AttackEvent). Each show(CombatEntity) call then advances that queue by one step,
 * alternating between showing a flash and hiding it. Subclasses fill the text through the
 * protected setters. The view holders are looked up once from Layout when either constructor runs.
 */
package lantalia;

import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;

import lantalia.free.mmo.R;
import lantalia.lib.AttackEvent;
import lantalia.lib.CombatEntity;
import lantalia.lib.RelationType;
import lantalia.lib.StringUtility;

public abstract class CombatEntityListItem extends ListItem {

	private ViewHolder _card;
	private ViewHolder _scanlines;
	private ViewHolder _image;
	private ViewHolder _hull;
	private ViewHolder _title;
	private ViewHolder _info;
	private ViewHolder _level;
	private ViewHolder _subtitle;
	private ViewHolder _attackTime;
	private ViewHolder _combatFlash;
	/**
	 * Pending events, oldest first; show(AttackEvent) keeps at most five.
	 */
	private final ArrayList<AttackEvent> _attacks = new ArrayList<AttackEvent>();
	
	@Override
	public void reset() {
		super.reset();
		// Dropping queued events keeps flashes meant for the previous entity from playing after a
		// reset.
		if (!_attacks.isEmpty()) _attacks.clear();
	}
	
	protected final void show(final CombatEntity ce)
	{
		Updated = true;
		// EntityID is stored so show(AttackEvent) can drop events aimed at other entities.
		EntityID = ce.ID;
		final int max = ce.getMaxHull();
		final String hp = StringUtility.getCommas(ce.Hull);
		// The percentage is taken only when the maximum is positive and hull does not exceed it,
		// which avoids division by zero. For example, 450 of 1000 gives 45, which is light orange
		// (at least 20, under 50); any other case is white.
		if (max > 0 && max >= ce.Hull) {
			final int p = ce.Hull * 100 / max;
			if (p >= 90) _hull.setText(hp, Color.WHITE);
			else if (p >= 50) _hull.setText(hp, Utility.LTYELLOW);
			else if (p >= 20) _hull.setText(hp, Utility.LTORANGE);
			else _hull.setText(hp, Utility.LTRED);
		}
		else _hull.setText(hp, Color.WHITE);
		// When the entity is both repair and attack target, the repair badge wins because it is
		// tested first.
		final boolean repairTarget = Game.getRepairId() == ce.ID;
		final boolean attackTarget = Game.getAttackId() == ce.ID;
		final boolean followTarget = Game.getFollowId() == ce.ID;
		final boolean grappling = ce.GrapplerID != Integer.MIN_VALUE;
		final boolean stunned = ce.isStunned();
		
		if (repairTarget) {
			_attackTime.setBackgroundImage(R.drawable.icon_repair_60x);
			_attackTime.setText(Game.getRepairCooldownText());
			_attackTime.show();
		}
		else if (attackTarget) {
			_attackTime.setBackgroundImage(R.drawable.icon_attack_60x);
			_attackTime.setText(Game.getAttackCooldownText());
			_attackTime.show();
		}
		else {
			_attackTime.hide();
		}
		
		// Grappling picks the scanline colour first, then stunned, then follow, and otherwise grey
		// with no frame; within grappling or stunned, being the follow target still turns the
		// frame purple.
		if (grappling) {
			_scanlines.setImage(R.drawable.scanlines_130x60_yellow);
			if (followTarget)
				_scanlines.setBackgroundImage(R.drawable.frame_empty_purple);
			else if (stunned)
				_scanlines.setBackgroundImage(R.drawable.frame_empty_white);
			else
				_scanlines.setBackgroundImage(R.drawable.frame_empty_yellow);
		}
		else if (stunned) {
			_scanlines.setImage(R.drawable.scanlines_130x60_white);
			if (followTarget)
				_scanlines.setBackgroundImage(R.drawable.frame_empty_purple);
			else
				_scanlines.setBackgroundImage(R.drawable.frame_empty_white);
		}
		else if (followTarget) {
			_scanlines.setImage(R.drawable.scanlines_130x60_purple);
			_scanlines.setBackgroundImage(R.drawable.frame_empty_purple);
		}
		else {
			_scanlines.setImage(R.drawable.scanlines_130x60_grey);
			_scanlines.setBackgroundImage(0);
		}
		
		// Card frame color by relation to the player
		switch (ce.Relation)
		{
		case RelationType.SELF: _card.setBackgroundImage(R.drawable.frame_box_trans_green); break;
		case RelationType.ALLY: _card.setBackgroundImage(R.drawable.frame_box_trans_blue); break;
		case RelationType.ENEMY: case RelationType.ENEMY_NPC: _card.setBackgroundImage(R.drawable.frame_box_trans_red); break;
		default: _card.setBackgroundImage(R.drawable.frame_box_trans_yellow); break;
		}
		
		// Called on every show, so the hull colour set above can be overridden for this refresh by
		// the event played next.
		showNextAttack();
	}
	
	private final void showNextAttack()
	{
		// A visible flash is hidden and nothing else happens on this call, so each flash lasts one
		// refresh and the next event waits until the following one.
		if (!_combatFlash.isHidden()) _combatFlash.hide();
		else if (!_attacks.isEmpty())
		{
			AttackEvent attack = _attacks.remove(0);
			switch (attack.EventType)
			{
			case AttackEvent.GRAZE: case AttackEvent.HIT: case AttackEvent.CRITICAL: case AttackEvent.SPLASH: case AttackEvent.COLLIDE:
				// The hull text turns red until the next show call sets its colour again from the
				// percentage.
				_hull.setTextColor(Color.RED);
				_combatFlash.setImage(R.drawable.combat_flash_red);
				_combatFlash.show();
				break;
			case AttackEvent.REPAIR_NORMAL: case AttackEvent.REPAIR_CRITICAL: case AttackEvent.REPAIR_SPLASH:
				_hull.setTextColor(Color.GREEN);
				_combatFlash.setImage(R.drawable.combat_flash_green);
				_combatFlash.show();
				break;
			// Stun, grapple and degrapple only flash; the hull colour keeps its percentage colour.
			case AttackEvent.STUN:
				_combatFlash.setImage(R.drawable.combat_flash_white);
				_combatFlash.show();
				break;
			case AttackEvent.DEFLECT:
				_hull.setTextColor(Color.RED);
				_combatFlash.setImage(R.drawable.combat_flash_purple);
				_combatFlash.show();
				break;
			case AttackEvent.GRAPPLE:
				_combatFlash.setImage(R.drawable.combat_flash_yellow);
				_combatFlash.show();
				break;
			case AttackEvent.DEGRAPPLE:
				_combatFlash.setImage(R.drawable.combat_flash_blue);
				_combatFlash.show();
				break;
			// An unknown event type is still removed from the queue but shows no flash, so the
			// next call goes straight on to the next event.
			default: break;
			}
		}
	}
	
	protected final void setIcon(int resId) { _image.setImage(resId); }
	protected final void setInfo(final String text) { _info.setText(text); }
	protected final void setTitle(final String text, final int color) { _title.setText(text, color); }
	protected final void setTitle(final String text) { _title.setText(text); }
	protected final void setSubTitle(final String text, final int color) { _subtitle.setText(text, color); }
	protected final void setSubTitle(final String text) { _subtitle.setText(text); }
	/**
	 * The level view exists only when the layout has entity_level, so this setter quietly does
	 * nothing without it.
	 */
	protected final void setLevel(final String text) { if (_level != null) _level.setText(text); }
	
	private final void init()
	{
		_card = new ViewHolder(Layout);
		_scanlines = new ViewHolder(Layout.findViewById(R.id.entity_scanlines));
		_image = new ViewHolder(Layout.findViewById(R.id.entity_image));
		_hull = new ViewHolder(Layout.findViewById(R.id.entity_hull));
		_title = new ViewHolder(Layout.findViewById(R.id.entity_title));
		_info = new ViewHolder(Layout.findViewById(R.id.entity_info));
		// entity_level is optional, so a missing view leaves _level null instead of wrapping null.
		final View lvl = Layout.findViewById(R.id.entity_level);
		if (lvl != null) _level = new ViewHolder(lvl);
		_subtitle = new ViewHolder(Layout.findViewById(R.id.entity_subtitle));
		_attackTime = new ViewHolder(Layout.findViewById(R.id.entity_attack));
		_combatFlash = new ViewHolder(Layout.findViewById(R.id.entity_combat_flash));
	}
	
	protected CombatEntityListItem(GameActivity parent, int layout) {
		super(parent, layout);
		init();
	}
	
	protected CombatEntityListItem(GameActivity parent, View layout) {
		super(parent, layout);
		init();
	}
	
	// Queues an attack on this entity; only the last five are kept
	public final void show(final AttackEvent attack)
	{
		// Events are ignored until an entity has been shown (EntityID is still Integer.MIN_VALUE)
		// and whenever they target another entity; with five queued, a sixth pushes out the
		// oldest.
		if (EntityID == Integer.MIN_VALUE)
			return;
		else if (attack.DefenderID != EntityID)
			return;
		_attacks.add(attack);
		while (_attacks.size() > 5) _attacks.remove(0);
	}

}
