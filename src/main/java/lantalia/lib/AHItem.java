/*
 * Holds one auction-house listing as a Command: its ID, item, owner, bid, buyout, minutes left and
 * last bidder. These are written field by field in the order the ByteBuffer constructor reads
 * them. A CommandData built from the listing is cached, created on first getLastData and rebuilt
 * by refresh().
 */
package lantalia.lib;

import java.nio.ByteBuffer;

public class AHItem extends Command {

	private CommandData _lastData;
	
	public final int ID;
	public final EquipmentItem Item;
	public final int OwnerID;
	public int Bid;
	public int Buyout;
	public short Minutes;
	public int LastBidderID;
	
	public AHItem(int id, EquipmentItem item, int ownerID, int bid, int buyout, short minutes) {

		super(AH_ITEM);

		ID = id;
		Item = item;
		OwnerID = ownerID;
		Bid = bid;
		Buyout = buyout;
		Minutes = minutes;
		// A new listing starts with MIN_VALUE here, before any bid.
		LastBidderID = Integer.MIN_VALUE;
		
	}
	
	public AHItem(ByteBuffer input) {

		super(AH_ITEM);

		ID = input.getInt();
		Item = EquipmentItem.instantiate(input);
		OwnerID = input.getInt();
		Bid = input.getInt();
		Buyout = input.getInt();
		Minutes = input.getShort();
		LastBidderID = input.getInt();
		
	}

	@Override
	public void write(ByteBuffer output) {

		// The order here must match the ByteBuffer constructor. The command type byte is not
		// written here.
		output.putInt(ID);
		Item.write(output);
		output.putInt(OwnerID);
		output.putInt(Bid);
		output.putInt(Buyout);
		output.putShort(Minutes);
		output.putInt(LastBidderID);
		
	}
	
	public final static void addCsv(StringBuilder sb, Object obj){
		
		sb.append(obj).append("|");
		
	}
	
	/**
	 * Copies only the mutable fields, leaving ID, item and owner unchanged. The cached CommandData
	 * is not rebuilt, so getLastData keeps returning the old values until refresh().
	 */
	public final void update(AHItem item){
		
		Bid = item.Bid;
		Buyout = item.Buyout;
		Minutes = item.Minutes;
		LastBidderID = item.LastBidderID;
		
	}

	public final CommandData getLastData(){
		
		if(_lastData == null) return refresh();
		else return _lastData;
		
	}
	
	public final CommandData refresh(){

		_lastData = new CommandData(34, this);
		return _lastData;
		
	}
	
}
