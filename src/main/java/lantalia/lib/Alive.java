package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Keep-alive command with code -125 and an empty body.
 */
public class Alive extends Command {
	
    public Alive(ByteBuffer input) {
        super((byte) -125);
    }
    public Alive() {
    	super((byte) -125);
    }
    @Override
    public void write(ByteBuffer output) {
    }
    
}
