/*
 * A credit container entity: base Entity fields, then a four-byte credit amount read back in the
 * same order; its display name is always "Credit Container".
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class CargoMoneyEntity extends Entity
{
	public final int Credits;
	
	public CargoMoneyEntity(int id, int credits)
	{
		super(CARGO_MONEY, id);
		this.Credits = credits;
	}
	
	public CargoMoneyEntity(ByteBuffer buffer)
	{
		super(CARGO_MONEY, buffer);
		this.Credits = buffer.getInt();
	}
	
	public final void write(ByteBuffer buffer)
	{
		super.write(buffer);
		buffer.putInt(this.Credits);
	}
	
	public final String getName()
	{
		return "Credit Container";
	}
}
