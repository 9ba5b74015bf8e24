/*
 * Base for managers that GameActivity refreshes on each tick in main-menu mode and in game mode.
 */
package lantalia;

import lantalia.lib.ShipEntity;

public abstract class GameManager extends GameActivityComponent {

	public GameManager(final GameActivity parent) {
		super(parent);
	}
	
	public abstract void updateModeGame(ClientPlayer player, ShipEntity ship, ClientSector sector);
	public abstract void updateModeMainMenu();

}
