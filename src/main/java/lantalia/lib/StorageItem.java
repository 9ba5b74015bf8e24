package lantalia.lib;

import java.nio.ByteBuffer;

/**
 * Storage equipment. The base type code is always 3. Class is a StorageClass code (-126 to 91).
 */
public class StorageItem extends EquipmentItem
{
	public final byte Class;
	
	public byte BaseEP;
	
	
	public StorageItem(byte storageClass, int baseEP, byte rarity, int durability)
	{
		super(STORAGE, rarity, durability);
		
		this.Class = storageClass;
		// baseEP is narrowed to a byte, so values above 127 wrap.
		this.BaseEP = (byte)baseEP;
	}
	
	/**
	 * Reads in the same order write puts: the base fields, then Class, then BaseEP.
	 */
	protected StorageItem(ByteBuffer buffer)
	{
		super(STORAGE, buffer);
		
		this.Class = buffer.get();
		this.BaseEP = buffer.get();
	}
	
	/**
	 * Storage items match here only when both Class and BaseEP agree.
	 */
	protected boolean equalsEquipment(EquipmentItem that)
	{
		return (that instanceof StorageItem &&
				((StorageItem)that).Class == this.Class &&
				((StorageItem)that).BaseEP == this.BaseEP);
	}
	
	public final void write(ByteBuffer buffer)
	{
		super.write(buffer);
		
		buffer.put(this.Class);
		buffer.put(this.BaseEP);
	}
	
	/**
	 * Priced like plain armor: rarity 1 is 1200 + 50 per BaseEP, otherwise rarity^2 * 2400 + 100 *
	 * BaseEP * rarity.
	 */
	public final int getMaxCreditValue()
	{
		switch(this.Rarity)
		{
			case ItemRarity.COMMON:
				return 1200 + (this.BaseEP * 50);
			default:
				return (this.Rarity * this.Rarity * 2400) + (this.BaseEP * 100 * this.Rarity);
		}
	}
	
	/**
	 * Same rule as weapons and armor: BaseEP - Rarity + 1, floored at 0.
	 */
	public int getEPCost()
	{
		int cost = this.BaseEP - this.Rarity + 1;
		return cost <= 0 ? 0 : cost;
	}
	
	/**
	 * Each rank adds two resource slots on top of the ship's base of 10.
	 */
	@Override
	public int getResourceCapacity()
	{
		return 2 * this.BaseEP;
	}
	
	public final void appendName(StringBuilder sb)
	{
		// BaseEP indexes NUMERALS directly, so it must be non-negative and within the table.
		sb.append(StorageClass.getName(this.Class)).append(" ").append(StringUtility.NUMERALS[this.BaseEP]);
	}
	
	public final void appendSubTitle(StringBuilder sb)
	{
		sb.append(ItemRarity.getName(this.Rarity)).append(" Storage");
	}
	
	public final void appendDescription(StringBuilder sb)
	{

	}

	public String getIconTag()
	{
		return new StringBuilder().append(StringUtility.NUMERALS[this.BaseEP]).append("\n").append(StorageClass.getIconTag(this.Class)).toString();
	}

	@Override
	public int getItemID()
	{
		// Same packing as ArmorItem: type, class, BaseEP, rarity. Class may be negative here, so
		// IDs of negative classes come out below Type * 100000000.
		return (this.Type * 100000000) + this.Rarity + (this.Class * 100000) + (this.BaseEP * 1000);
	}
}
