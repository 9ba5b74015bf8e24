package lantalia.lib;

import java.nio.ByteBuffer;

public class CargoMoneyEntity extends Entity
{
	public final int Credits;
	
	public CargoMoneyEntity(int id, int credits)
	{
		super((byte)6, id);
		this.Credits = credits;
	}
	
	/**
	 * Entity type 6. The credit amount is read after the base fields, the same order write uses.
	 */
	public CargoMoneyEntity(ByteBuffer buffer)
	{
		super((byte)6, buffer);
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
