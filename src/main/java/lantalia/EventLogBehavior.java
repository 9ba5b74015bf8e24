/*
 * Defines byte codes for event-log filter modes, gives each a display name, and decides whether an
 * event with a given relationship passes a filter.
 */
package lantalia;

import lantalia.lib.RelationType;

public final class EventLogBehavior {
	
	public static final byte ALL = 0;
	public static final byte MINE = 1;
	public static final byte ALLY = 2;
	public static final byte ENEMY = 3;
	public static final byte NONE = 4;
	
	/**
	 * Any code outside MINE to NONE, including ALL and unknown bytes, is named "ALL".
	 */
	public static final String getName(final byte type) {
		String r;
		switch(type) {
		case MINE:
			r = "MINE"; break;
		case ALLY:
			r = "ALLY"; break;
		case ENEMY:
			r = "ENEMY"; break;
		case NONE:
			r = "NONE"; break;
		default:
			r = "ALL"; break;
		}
		return r;
	}
	
	/**
	 * ALLY also accepts SELF, ENEMY accepts both enemy kinds, NONE rejects everything, and ALL or
	 * any unknown code keeps the starting true.
	 */
	public static final boolean isRelevant(final byte type, final byte relationship) {
		boolean r = true;
		switch(type) {
		case MINE:
			r = relationship == RelationType.SELF;
			break;
		case ALLY:
			r = relationship == RelationType.SELF || relationship == RelationType.ALLY;
			break;
		case ENEMY:
			r = relationship == RelationType.ENEMY || relationship == RelationType.ENEMY_NPC;
			break;
		case NONE:
			r = false;
			break;
		default:
			break;
		}
		return r;
	}
	
}
