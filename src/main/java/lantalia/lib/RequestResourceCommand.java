/*
 * Base for requests that move five resource amounts, each a signed byte, written and read in the
 * order Organics, Gas, Metals, Radioactives, DarkMatter. Subclasses validate a request against a
 * ShipEntity with the test methods or adjust it with the clamp methods.
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public abstract class RequestResourceCommand extends Command
{
	// Public Fields.
	public byte Organics;
	public byte Gas;
	public byte Metals;
    public byte Radioactives;
	public byte DarkMatter;
	
	// Constructors.
	protected RequestResourceCommand(byte ident)
	{
		super(ident);
	}
	
	protected RequestResourceCommand(byte ident, ByteBuffer buff)
	{
		super(ident);
		
		this.Organics = buff.get();
		this.Gas = buff.get();
		this.Metals = buff.get();
        this.Radioactives = buff.get();
		this.DarkMatter = buff.get();
	}
	
	// Methods.
	@Override
	public void write(ByteBuffer buff)
	{
		buff.put(this.Organics);
		buff.put(this.Gas);
		buff.put(this.Metals);
        buff.put(this.Radioactives);
		buff.put(this.DarkMatter);
	}
	
	public void clear()
	{
		this.Organics = 0;
		this.Gas = 0;
		this.Metals = 0;
        this.Radioactives = 0;
		this.DarkMatter = 0;
	}

    /**
     * True when no amount is positive, so a request of all zeros or all negatives counts as empty.
     */
    public final boolean isEmpty()
    {
        return (this.Organics <= 0 && this.Gas <= 0 && this.Metals <= 0 && this.Radioactives <= 0 && this.DarkMatter <= 0);
    }
    
	// protected methods.
	protected final boolean testInvalidNegative()
	{
		// True if any amount is below zero; negative bytes arrive from buffers read with get, such
		// as 0xFF read as -1.
		return ((this.Organics < 0) || (this.Gas < 0) || (this.Metals < 0) || (this.Radioactives < 0) || (this.DarkMatter < 0));
	}
	
	/**
	 * True if any amount is greater than what the source ship holds of that resource.
	 */
	protected final boolean testInvalidSource(ShipEntity source)
	{
		return ((this.Organics > source.Organics) || (this.Gas > source.Gas) || (this.Metals > source.Metals)
            || (this.Radioactives > source.Radioactives) || (this.DarkMatter > source.DarkMatter));
	}

    protected final boolean testInvalidReception(ShipEntity target)
    {
        int maxCap = target.getResourceCapacity();

        // Each sum is computed after promotion to int, so a byte amount plus the ship's amount
        // does not wrap before it is compared with the capacity.
        return  (this.Organics + target.Organics > maxCap) ||
                (this.Gas + target.Gas > maxCap) ||
                (this.Metals + target.Metals > maxCap) ||
                (this.Radioactives + target.Radioactives > maxCap) ||
                (this.DarkMatter + target.DarkMatter > maxCap);
    }

    /**
     * Lowers each amount to what the source holds, one resource at a time; amounts at or below the
     * holding, negatives included, stay as they are.
     */
    public final void clampSource(ShipEntity source)
    {
        if (this.Organics > source.Organics) {
			this.Organics = source.Organics;
		}

		if (this.Gas > source.Gas) {
			this.Gas = source.Gas;
		}

		if (this.Metals > source.Metals) {
			this.Metals = source.Metals;
		}

        if (this.Radioactives > source.Radioactives) {
            this.Radioactives = source.Radioactives;
        }

		if (this.DarkMatter > source.DarkMatter) {
			this.DarkMatter = source.DarkMatter;
		}
    }

	/**
	 * Raises negatives to zero, otherwise cuts an amount so that it plus the target's stock equals
	 * capacity; e.g. capacity 100, target holding 70, request 50 becomes 30.
	 */
	public final void clampTarget(ShipEntity target)
	{
        int maxCap = target.getResourceCapacity();

		if (this.Organics < 0) {
			this.Organics = 0;
        }
        else if (this.Organics + target.Organics > maxCap) {
			this.Organics = (byte)(maxCap - target.Organics);
		}

		if (this.Gas < 0) {
			this.Gas = 0;
        }
        else if (this.Gas + target.Gas > maxCap) {
			this.Gas = (byte)(maxCap - target.Gas);
		}

		if (this.Metals < 0) {
			this.Metals = 0;
        }
        else if (this.Metals + target.Metals > maxCap) {
			this.Metals = (byte)(maxCap - target.Metals);
		}

        if (this.Radioactives < 0) {
            this.Radioactives = 0;
        }
        else if (this.Radioactives + target.Radioactives > maxCap) {
            this.Radioactives = (byte)(maxCap - target.Radioactives);
        }

		if (this.DarkMatter < 0) {
			this.DarkMatter = 0;
        }
        else if (this.DarkMatter + target.DarkMatter > maxCap) {
			this.DarkMatter = (byte)(maxCap - target.DarkMatter);
		}
	}
}
