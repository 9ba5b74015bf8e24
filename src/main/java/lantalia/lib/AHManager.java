/*
 * Keeps every auction-house listing in lists grouped first by item type and then by rarity, each
 * list created on first use, plus a price history report per item ID. Lookups by listing ID, owner
 * or bidder scan every list. A one-minute tick counts down each listing's minutes, and
 * removeExpiredItems then pulls out those below zero. load and write share one layout: a listing
 * count and the listings, then a history count and ID and report pairs.
 */
package lantalia.lib;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AHManager {

	private final HashMap<Byte,HashMap<Byte,ArrayList<AHItem>>> _masterItemList = new HashMap<Byte, HashMap<Byte,ArrayList<AHItem>>>();
	
	private final HashMap<Integer, ReportObj> _history = new HashMap<Integer, ReportObj>();
	
	/**
	 * Last ID handed out by getNextID. It starts at MIN_VALUE, so the first ID issued is MIN_VALUE
	 * + 1 unless a listing already holds it.
	 */
	private int _idInc = Integer.MIN_VALUE;
	
	public final void clearHistory(){
		
		_history.clear();
		
	}
	
	/**
	 * Finds or creates the report for the item's ID, then appends one row. The row holds the price
	 * after a dollar sign as formatted by StringUtility.getCommas, the durability with a percent
	 * sign, and the buyer.
	 */
	public final ReportObj addHistory(EquipmentItem item, int price, String buyer){
		
		int itemID = item.getItemID();
		ReportObj obj = _history.get(itemID);
		
		if(obj == null){
			
			StringBuilder hist = new StringBuilder(100);
			item.appendLongName(hist, true, false, false, false);
			
			obj = new ReportObj(hist.toString(), "Auction House History", "Price", "Durability", "Buyer",10);
			_history.put(itemID, obj);
			
		}
		
		obj.addRow("$" + StringUtility.getCommas(price),item.Durability + "%",buyer);
		
		return obj;
		
	}
	
	public final ReportObj getReport(EquipmentItem item){

		return getReport(item.getItemID());
		
	}
	public final ReportObj getReport(int itemID){
		
		return _history.get(itemID);
		
	}
	
	/**
	 * Empties the lists but keeps the type and rarity maps and the history.
	 */
	public final void clear(){
		
		for(HashMap<Byte, ArrayList<AHItem>> a : _masterItemList.values()){

			for(ArrayList<AHItem> b : a.values()){
			
				b.clear();
				
			}
			
		}
		
	}
	
	/**
	 * With forceRefresh, each listing also rebuilds its cached CommandData so it carries the new
	 * minutes.
	 */
	public final void updateOneMinute(boolean forceRefresh){
		
		for(HashMap<Byte, ArrayList<AHItem>> a : _masterItemList.values()){

			for(ArrayList<AHItem> b : a.values()){
			
				for (AHItem ahi : b) {
					
					// Minutes can go below zero. For example, a listing at 0 becomes -1 on this
					// tick and is collected by the next removeExpiredItems.
					ahi.Minutes--;
					
					if(forceRefresh) ahi.refresh();
					
				}
				
			}
			
		}
		
	}
	
	public final ArrayList<AHItem> removeExpiredItems(){
		
		ArrayList<AHItem> list = new ArrayList<AHItem>();
		
		for(HashMap<Byte, ArrayList<AHItem>> a : _masterItemList.values()){

			for(ArrayList<AHItem> b : a.values()){
			
				// The iterator's remove lets the list shrink during the walk without a
				// ConcurrentModificationException.
				Iterator<AHItem> i = b.iterator();
				
				while(i.hasNext()){
					
					AHItem ahi = i.next();
					if(ahi.Minutes < 0){
						
						list.add(ahi);
						i.remove();
						
					}
				
				}
				
			}
			
		}
		
		return list;
		
	}
	
	public final ArrayList<AHItem> getPlayerItems(int playerID){
		
		ArrayList<AHItem> list = new ArrayList<AHItem>();
		
		for(HashMap<Byte, ArrayList<AHItem>> a : _masterItemList.values()){

			for(ArrayList<AHItem> b : a.values()){
			
				for (AHItem ahi : b) {
					
					if(ahi.OwnerID == playerID) list.add(ahi);
					
				}
				
			}
			
		}
		
		return list;
		
	}
	
	public final ArrayList<AHItem> getPlayerBids(int playerID){
		
		ArrayList<AHItem> list = new ArrayList<AHItem>();
		
		for(HashMap<Byte, ArrayList<AHItem>> a : _masterItemList.values()){

			for(ArrayList<AHItem> b : a.values()){
			
				for (AHItem ahi : b) {
					
					if(ahi.LastBidderID == playerID) list.add(ahi);
					
				}
				
			}
			
		}
		
		return list;
		
	}
	
	public final ArrayList<AHItem> getList(EquipmentItem item){

		return getList(item.Type,item.Rarity);
		
	}
	
	/**
	 * Never returns null. Missing maps and lists are created and stored, so callers may add to the
	 * returned list directly.
	 */
	public final ArrayList<AHItem> getList(byte type, byte rarity){
		
		HashMap<Byte, ArrayList<AHItem>> temp = _masterItemList.get(type);
		if(temp == null){
		
			temp = new HashMap<Byte, ArrayList<AHItem>>();
			_masterItemList.put(type, temp);
			
		}
		
		ArrayList<AHItem> list = temp.get(rarity);
		if(list == null){
			
			list = new ArrayList<AHItem>();
			temp.put(rarity, list);
			
		}
		
		return list;
		
	}
	
	public final void addItem(AHItem item){
		
		// Any listing with the same ID is removed first, even one in another type or rarity list,
		// so an ID appears at most once after the add.
		removeItem(item.ID);

		ArrayList<AHItem> list = getList(item.Item.Type,item.Item.Rarity);
		list.add(item);
		
	}
	
	public final AHItem getItem(int id){

		for(HashMap<Byte, ArrayList<AHItem>> v : _masterItemList.values()){

			for(ArrayList<AHItem> a : v.values()){
			
				for (AHItem item : a) {
					
					if(item.ID == id) return item;
					
				}

			}
			
		}
		
		return null;
		
	}
	
	public final boolean hasItem(int id){

		for(HashMap<Byte, ArrayList<AHItem>> v : _masterItemList.values()){

			for(ArrayList<AHItem> a : v.values()){
			
				for (AHItem item : a) {
					
					if(item.ID == id) return true;
					
				}

			}
			
		}
		
		return false;
		
	}
	
	public final void removeItem(int id){
	
		for(HashMap<Byte, ArrayList<AHItem>> v : _masterItemList.values()){

			for(ArrayList<AHItem> a : v.values()){
			
				Iterator<AHItem> i = a.iterator();

				while(i.hasNext()){
				
					AHItem item = i.next();
					if(item.ID == id) i.remove();
					
				}

			}
			
		}
		
	}
	
	public final int getNextID(){
		
		// Skips IDs a listing already uses. For example, if MIN_VALUE + 1 is taken, the first call
		// returns MIN_VALUE + 2.
		_idInc++;
		while(getItem(_idInc) != null) _idInc++;
		
		return _idInc;
		
	}
	
	public final void load(ByteBuffer input){

		// clear() keeps the history, so loaded entries replace existing ones with the same ID and
		// leave the others in place.
		clear();
		
		int listCount = input.getInt();
		for(int i=0;i<listCount;i++){
			
			AHItem item = (AHItem)Command.instantiate(input);
			// A null result is skipped rather than added.
			if(item != null) addItem(item);
			
		}

		int histCount = input.getInt();
		for(int i = 0;i < histCount;i++){
			
			int id = input.getInt();
			ReportObj obj = new ReportObj(input);
			
			_history.put(id, obj);
			
		}
		
	}
	
	public final void write(ByteBuffer output){

		// The total is counted in a first pass so it can be written before the listings
		// themselves.
		int count = 0;
		for(HashMap<Byte, ArrayList<AHItem>> v : _masterItemList.values()){

			for(ArrayList<AHItem> a : v.values()){
			
				count += a.size();

			}
		
		}
		
		output.putInt(count);
		
		for(HashMap<Byte, ArrayList<AHItem>> v : _masterItemList.values()){

			for(ArrayList<AHItem> a : v.values()){
			
				for (AHItem item : a) {
					
					// Each listing is prefixed with the AH_ITEM type byte, and load rebuilds
					// listings through Command.instantiate.
					output.put(Command.AH_ITEM);
					item.write(output);
					
				}

			}
			
		}

		output.putInt(_history.size());

		for(Map.Entry<Integer, ReportObj> e : _history.entrySet()){
			
			output.putInt(e.getKey());
			e.getValue().write(output);
			
		}
		
		
	}
	
}
