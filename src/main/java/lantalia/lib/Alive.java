/*
 * A command with no payload: write adds nothing, and the ByteBuffer constructor reads nothing.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class Alive extends Command {
	
    public Alive(ByteBuffer input) {
        super(ALIVE);
    }
    public Alive() {
    	super(ALIVE);
    }
    @Override
    public void write(ByteBuffer output) {
    }
    
}
