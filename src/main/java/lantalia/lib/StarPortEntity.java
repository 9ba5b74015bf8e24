package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Entity type tag 5. Each resource has its own price multiplier, 1 being the base price of
 * ResourceClass.getValue.
 */
public class StarPortEntity extends Entity
{
    float _or_PriceMod = 1f;
    float _ga_PriceMod = 1f;
    float _me_PriceMod = 1f;
    float _ra_PriceMod = 1f;
    float _dm_PriceMod = 1f;
    
    public StarPortEntity(int id)
    {
        super(STARPORT, id);
    }
    
    /**
     * Reads in write's order: the base fields, then the five floats Or, Ga, Me, Ra, Dm (the order
     * UpdateStarportPriceMod uses).
     */
    public StarPortEntity(ByteBuffer input)
    {
        super(STARPORT, input);
        _or_PriceMod = input.getFloat();
        _ga_PriceMod = input.getFloat();
        _me_PriceMod = input.getFloat();
        _ra_PriceMod = input.getFloat();
        _dm_PriceMod = input.getFloat();
    }
    
    @Override
    public void write(ByteBuffer output)
    {
        super.write(output);
        output.putFloat(_or_PriceMod);
        output.putFloat(_ga_PriceMod);
        output.putFloat(_me_PriceMod);
        output.putFloat(_ra_PriceMod);
        output.putFloat(_dm_PriceMod);
    }
    
    /**
     * Resource classes as in ResourceClass: 0 Organics, 1 Gas, 2 Metals, 3 Radioactives, 4
     * DarkMatter. Any other class is ignored.
     */
    public final void setPriceMod(byte resourceClass, float mod)
    {
        switch (resourceClass)
        {
            case ResourceClass.ORGANIC:     _or_PriceMod = mod; break;
            case ResourceClass.GAS:         _ga_PriceMod = mod; break;
            case ResourceClass.METAL:       _me_PriceMod = mod; break;
            case ResourceClass.RADIOACTIVE: _ra_PriceMod = mod; break;
            case ResourceClass.DARKMATTER:  _dm_PriceMod = mod; break;
        }
    }
    
    /**
     * What count units of a resource sell for here. Organics at mod 1 give 15 each; an unknown
     * class gives 0.
     */
    public final float getSellValue(byte resourceClass, float count)
    {
        float mod;
        switch (resourceClass)
        {
            case ResourceClass.ORGANIC:     mod = _or_PriceMod; break;
            case ResourceClass.GAS:         mod = _ga_PriceMod; break;
            case ResourceClass.METAL:       mod = _me_PriceMod; break;
            case ResourceClass.RADIOACTIVE: mod = _ra_PriceMod; break;
            case ResourceClass.DARKMATTER:  mod = _dm_PriceMod; break;
            default:                        return 0;
        }
        return ResourceClass.getValue(resourceClass, count, mod);
    }
    
    @Override
    public String getName() { return "Star Port"; }
}
