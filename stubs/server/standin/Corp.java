/*
 * Stand-in game server (not the real one): a corporation of the stand-in world.
 */
package standin;

public class Corp {
	public final short ID;
	public String Name;

	public Corp(short id, String name) {
		ID = id;
		Name = name;
	}
}
