/*
 * Holds combat state: hull, a corporation id, timed cooldowns for attacking, moving and repairing,
 * a stun end time and per-attacker damage bookkeeping. Subclasses supply every stat through the
 * abstract getters, and the final helpers combine them. For example, minimum hit damage comes from
 * getOutgoingDamageMod, and the repair amount from getLevel and getOutgoingRepairMod. All timing
 * uses absolute wall-clock milliseconds compared with System.currentTimeMillis, so a cooldown is
 * over once its stored time is at or before now.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.HashMap;

public abstract class CombatEntity extends Entity {
	public int Hull;
	public short CorpID = Short.MIN_VALUE;

	protected CombatEntity(byte type, int id) {
		super(type, id);
	}

	protected CombatEntity(byte type, ByteBuffer input) {
		super(type, input);

		this.Hull = input.getInt();
		// CorpID is on the wire only when Type is not NPC. write uses the same test, so the two must
		// change together.
		this.CorpID = (this.Type != NPC ? input.getShort() : Short.MIN_VALUE);
	}

	@Override
	public void write(ByteBuffer output) {
		super.write(output);

		// Hull is written before the optional CorpID, the same order in which the stream
		// constructor reads them.
		output.putInt(this.Hull);

		if(this.Type != NPC)
			output.putShort(this.CorpID);
	}

	//==== Model ====

	public abstract float getLevel();

	public abstract float getEvasionChance();
	public abstract float getHitChance();
	public abstract float getCriticalChance();
	public abstract float getGrappleChance();
	public abstract float getStunChance();
	/** Splash chance when attacking */
	public abstract float getSplashChance();

	public abstract boolean canBeStunned();
	public abstract boolean canBeGrappled();

	public abstract float getStunResist();
	public abstract float getGrappleResist();
	public abstract float getCriticalResist();
	public abstract float getSplashResist();

	public abstract float getOutgoingDamageMod();
	public abstract float getOutgoingRepairMod();

	public abstract float getCriticalDamageMod();
	public abstract float getIncomingDamageMod();

	public abstract int getStunDurationMSAdjust();

	public abstract int getRepairSpeedMS();
	public abstract int getMaxHull();

	public abstract byte getEngineRarity(byte Class);
	public abstract byte getSpecialRarity(byte Class);

	//==== Methods ====

	/**
	 * Restricts hull to max value
	 */
	public final void clampHull() {
		final int _maxHull = this.getMaxHull();
		// Only lowers the hull; a value under the maximum, including a negative one, is left as it
		// is.
		if(this.Hull > _maxHull)
			this.Hull = _maxHull;
	}

	/**
	 * Resets hull and CD info and other properties to defaults
	 */
	public void reset() {
		// Long.MIN_VALUE lies before any real time, so after reset canAttack, canMove and
		// canRepair return true and isStunned returns false. The hull is refilled from getMaxHull,
		// so subclass stats must be ready before reset runs.
		this._nextAttackTimeMS = Long.MIN_VALUE;
		this._nextMoveTimeMS = Long.MIN_VALUE;
		this._nextRepairTimeMS = Long.MIN_VALUE;
		this._stunEndTimeMS = Long.MIN_VALUE;

		this.GrapplerID = Integer.MIN_VALUE;
		this.Hull = this.getMaxHull();

		this.DamageStartTimeMS = Long.MIN_VALUE;
		this.LastDamageTimeMS = Long.MIN_VALUE;
		this.DamageAssignment.clear();
	}

	public abstract void setHardcore(boolean hardcore);

	public abstract boolean isHardcore();

	/**
	 * get actual stats
	 */
	public final float getMinDamage(float dps, float WeaponSpeedMS) {
		final float outgoingMod = this.getOutgoingDamageMod();

		// With dps 10, a 2000 ms interval and an outgoing mod of 0.5, the base is 13.33 and the
		// result is 20. A mod of 0 leaves the base unchanged.
		final float _minDmg = CombatHelper.getDamageLow(dps, WeaponSpeedMS);
		return _minDmg + _minDmg * outgoingMod;
	}

	public final int getRepairMaxHull() {
		final float _baseRepair = MagicValues.HullRepairBase + this.getLevel();
		final float _outgoingRepairMod = this.getOutgoingRepairMod();
		final float _repair = _baseRepair + _baseRepair * _outgoingRepairMod;

		// The cast truncates toward zero, so a repair of 12.9 becomes 12.
		return (int)_repair;
	}

	public final boolean hasSpecial(byte Class) {
		return (this.getSpecialRarity(Class) > 0);
	}

	public final boolean hasEngine(byte Class) {
		return (this.getEngineRarity(Class) > 0);
	}

	/**
	 * Applies a stun duration to the entity
	 * Returns true if successful
	 */
	public final boolean tryStun(int durationMS) {
		if(!this.canBeStunned())
			return false;

		//compute stun end time
		final long stunEndTimeMS = System.currentTimeMillis() + durationMS;

		//ignore if every cooldown already ends at or after this stun
		if(this._nextAttackTimeMS >= stunEndTimeMS && this._nextMoveTimeMS >= stunEndTimeMS
				&& this._nextRepairTimeMS >= stunEndTimeMS)
			return false;

		//set stun time
		this._stunEndTimeMS = stunEndTimeMS;

		//extend cooldowns that end before the stun
		if(this._nextAttackTimeMS < stunEndTimeMS)
			this._nextAttackTimeMS = stunEndTimeMS;

		// Cooldowns are only pushed later, never earlier, while the stun end is stored even if it
		// is shorter than a stun already running. Example: now 1000 and duration 500 give an end
		// of 1500. With attack ready at 2000, move at 1200 and repair at 0, move and repair become
		// 1500 and attack stays at 2000. Had all three been at 1500 or later, the method would
		// already have returned false.
		if(this._nextMoveTimeMS < stunEndTimeMS)
			this._nextMoveTimeMS = stunEndTimeMS;

		if(this._nextRepairTimeMS < stunEndTimeMS)
			this._nextRepairTimeMS = stunEndTimeMS;

		return true;
	}

	public final boolean isStunned() {
		return (System.currentTimeMillis() < this._stunEndTimeMS);
	}

	public final void setStunTime(int durationMS) {
		// Sets only the stun end. Unlike tryStun, it leaves the attack, move and repair cooldowns
		// alone, so canAttack can be true while isStunned is also true.
		this._stunEndTimeMS = System.currentTimeMillis() + durationMS;
	}

	public final boolean canAttack() {
		return (System.currentTimeMillis() >= this._nextAttackTimeMS);
	}

	public final boolean canMove() {
		return (System.currentTimeMillis() >= this._nextMoveTimeMS);
	}

	public final boolean canRepair() {
		return (System.currentTimeMillis() >= this._nextRepairTimeMS);
	}

	public final void setNextAttack(int durationMS) {
		this._nextAttackTimeMS = System.currentTimeMillis() + durationMS;
	}

	public final void setNextMove(int durationMS) {
		this._nextMoveTimeMS = System.currentTimeMillis() + durationMS;
	}

	public final void setNextRepair(int durationMS) {
		this._nextRepairTimeMS = System.currentTimeMillis() + durationMS;
	}
	
	public final int getAttackCooldownMS() {
		final long time = System.currentTimeMillis();
		// Gives the milliseconds left, or 0 once the time has passed; the move and repair versions
		// below work the same way.
		return (int)(time >= this._nextAttackTimeMS ? 0L : this._nextAttackTimeMS - time);
	}
	
	public final int getMoveCooldownMS() {
		final long time = System.currentTimeMillis();
		return (int)(time >= this._nextMoveTimeMS ? 0L : this._nextMoveTimeMS - time);
	}
	
	public final int getRepairCooldownMS() {
		final long time = System.currentTimeMillis();
		return (int)(time >= this._nextRepairTimeMS ? 0L : this._nextRepairTimeMS - time);
	}

	public final long getNextAttackTime() {
		return this._nextAttackTimeMS;
	}
	
	public final long getNextMoveTime() {
		return this._nextMoveTimeMS;
	}
	
	public final long getNextRepairTime() {
		return this._nextRepairTimeMS;
	}

	//==== Variables ====

	//cooldowns
	private long _stunEndTimeMS;
	/**
	 * Until reset runs, these fields and the stun end hold Java's default of 0, a time long past,
	 * so every cooldown counts as elapsed and no stun is active.
	 */
	private long _nextAttackTimeMS;
	private long _nextMoveTimeMS;
	private long _nextRepairTimeMS;

	//abilities
	public int GrapplerID = Integer.MIN_VALUE;

	//users damaging this object
	public HashMap<Integer, Integer> DamageAssignment = new HashMap<Integer, Integer>();
	//damage times
	public long DamageStartTimeMS;
	public long LastDamageTimeMS;
}
