/*
 * Pairs a JSON string with a signature and writes or reads them in that order through Command's
 * long-string helpers, so the ByteBuffer constructor reads back what write produced.
 */
package lantalia;

import java.nio.ByteBuffer;

import lantalia.lib.Command;

public class Order2 {

	public final String JSon;
	public final String Signature;
	
	public Order2(String json, String signature) {
		JSon = json;
		Signature = signature;
	}
	
	public Order2(ByteBuffer input) {
		JSon = Command.readLongString(input);
		Signature = Command.readLongString(input);
	}
	
	public void write(ByteBuffer output) {
		Command.writeLongString(output, JSon);
		Command.writeLongString(output, Signature);
	}
}
