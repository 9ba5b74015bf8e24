/*
 * A planet entity carrying an owning corporation id, an optional equipment item and a research
 * counter. The id constructor sets the corporation id to Short.MIN_VALUE and the item to null.
 * write must emit the corporation id, the item and then the research value, in the same order the
 * stream constructor reads them.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class PlanetEntity extends Entity
{
    public short CorpID;
    public EquipmentItem Item;
    public long Research;
    
    public PlanetEntity(int id)
    {
        super(PLANET, id);
        CorpID = Short.MIN_VALUE;
        Item = null;
    }
    
    public PlanetEntity(ByteBuffer input)
    {
        super(PLANET, input);
        CorpID = input.getShort();
        Item = EquipmentItem.instantiate(input);
        Research = input.getLong();
    }
    
    @Override
    public void write(ByteBuffer output)
    {
        super.write(output);
        output.putShort(CorpID);
        if (Item == null)
        {
            // When there is no item, a lone -128 byte is written where the item's data would
            // otherwise go.
            output.put((byte) -128); //no item
        }
        else
        {
            Item.write(output);
        }
        output.putLong(Research);
    }
    
    @Override
    public String getName() { return isEarth() ? "Earth" : "Planet"; }
}
