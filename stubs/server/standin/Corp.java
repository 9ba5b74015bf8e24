/*
 * Stand-in game server (not the real one): a corporation of the stand-in world.
 */
package standin;

import lantalia.lib.Technology;

public class Corp {
	public final short ID;
	public String Name;
	/** The corporate login message of the day; empty for none. */
	public String Motd = "";
	/** What its garrisons and captured tech points give; the members' ships share it. */
	public final Technology Tech = new Technology();

	public Corp(short id, String name) {
		ID = id;
		Name = name;
	}
}
