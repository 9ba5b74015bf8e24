package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Entity type tag 10: a capturable technology point. CorpID is Short.MIN_VALUE while no corp
 * controls it; Minutes is the control time left.
 */
public class TechEntity extends Entity
{
    public byte Tech;
    public short CorpID;
    public short Minutes;
    
    public TechEntity(int id, byte tech)
    {
        super(TECH, id);
        Tech = tech;
        // Starts uncontrolled, like PlanetEntity.
        CorpID = Short.MIN_VALUE;
    }
    
    /**
     * Reads in write's order: base fields, Tech, CorpID, Minutes.
     */
    public TechEntity(ByteBuffer input)
    {
        super(TECH, input);
        Tech = input.get();
        CorpID = input.getShort();
        Minutes = input.getShort();
    }
    
    @Override
    public void write(ByteBuffer output)
    {
        super.write(output);
        output.put(Tech);
        output.putShort(CorpID);
        output.putShort(Minutes);
    }
    
    @Override
    public String getName() { return TechnologyType.getName(Tech) + " Technology"; }
}
