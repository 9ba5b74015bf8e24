/*
 * A resource stack entity: base Entity fields, then a one-byte resource class and a two-byte
 * count, which the buffer constructor reads in write's order. Class is fixed after construction,
 * while Count stays mutable within the short range, up to 32767.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class CargoResourceEntity extends Entity
{
	public final byte Class;
	public short Count;
	
	public CargoResourceEntity(int id, byte resourceClass, short count)
	{
		super(CARGO_RESOURCE, id);
		this.Class = resourceClass;
		this.Count = count;
	}
	
	public CargoResourceEntity(ByteBuffer buffer)
	{
		super(CARGO_RESOURCE, buffer);
		this.Class = buffer.get();
		this.Count = buffer.getShort();
	}
	
	public final void write(ByteBuffer buffer)
	{
		super.write(buffer);
		buffer.put(this.Class);
		buffer.putShort(this.Count);
	}
	
	public final String getName()
	{
		return ResourceClass.getName(this.Class);
	}
}
