/*
 * An asteroid is a base Entity plus one class byte, written after the parent's fields and read
 * back in that same order by the buffer constructor; its name comes from AsteroidClass.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AsteroidEntity extends Entity
{
	public byte Class;
	
	public AsteroidEntity(int id, byte resourceNodeClass)
	{
		super(ASTEROID, id);
		this.Class = resourceNodeClass;
	}
	
	public AsteroidEntity(ByteBuffer buffer)
	{
		super(ASTEROID, buffer);
		this.Class = buffer.get();
	}
	
	public final void write(ByteBuffer buffer)
	{
		super.write(buffer);
		buffer.put(this.Class);
	}
	
	public final String getName()
	{
		return AsteroidClass.getName(this.Class);
	}
}
