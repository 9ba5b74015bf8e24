/*
 * Container for the auction-house screen, holding three sub-dialogs built from child views of its
 * own layout: the listing, the search form and the sell form. Showing the container opens only the
 * listing, and hiding it hides all three, so no form is left open on the next visit. Updates are
 * routed to the listing when it is visible, otherwise to the sell form. The search form never
 * receives updates from here.
 */
package lantalia;

import lantalia.free.mmo.R;
import lantalia.lib.ShipEntity;

//=====================================================================================================
//-----------------------------------------------------------------------------------------------------
public class AuctionHouseDialog extends GameDialog
{
	public AuctionHouseListDialog ListDialog;
	public AuctionHouseSearchDialog SearchDialog;
	public AuctionHouseSellDialog SellDialog;
	
	protected AuctionHouseDialog(GameActivity parent)
	{
		super(parent, R.id.auction_house_dialog);
	}
	
	/**
	 * show, hide and update use these three fields without null checks, so they depend on this
	 * having run first.
	 */
	@Override protected void init()
	{
		this.ListDialog = new AuctionHouseListDialog(this.Parent, this.Layout.findViewById(R.id.listdialog));
		this.SearchDialog = new AuctionHouseSearchDialog(this.Parent, this.Layout.findViewById(R.id.searchdialog));
		this.SellDialog = new AuctionHouseSellDialog(this.Parent, this.Layout.findViewById(R.id.selldialog));
	}
	
	@Override public final void show()
	{
		super.show();
		// Only the listing opens; the search and sell forms are reached from the listing's
		// buttons.
		this.ListDialog.show();
	}
	@Override public final void hide()
	{
		super.hide();
		this.ListDialog.hide();
		this.SearchDialog.hide();
		this.SellDialog.hide();
	}
	
	@Override public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector)
	{
		// At most one sub-dialog is refreshed per update, and the listing takes priority over the
		// sell form.
		if (this.ListDialog.isVisible())
			this.ListDialog.update(myPlayer, myShip, mySector);
		else if (this.SellDialog.isVisible())
			this.SellDialog.update(myPlayer, myShip, mySector);
	}
}
//-----------------------------------------------------------------------------------------------------
