/*
 * Builds the activity's dialogs once and keeps most of them in Dialogs, the list used for
 * visibility checks, invalidation, per-frame updates and hiding. Popup and MainMenu are built but
 * not listed, so hideDialogs, isDialogVisible and invalidate leave them alone. Main-menu mode
 * shows either the menu or the tutorial, and game mode updates each visible listed dialog. Each
 * toggle method flips one dialog and then hides all the others. The inner Blank dialogs are
 * placeholders: their init does nothing and their callbacks only hide.
 */
package lantalia;

import java.util.ArrayList;

import lantalia.lib.EquipmentItem;
import lantalia.lib.ShipEntity;

public class DialogManager extends GameManager {
	
	/**
	 * List order is the order updateModeGame updates visible dialogs in.
	 */
	public final ArrayList<GameDialog> Dialogs = new ArrayList<GameDialog>();
	
	public final SettingsDialog Settings;
	public final LoginDialog Login;
	public final ShipGearDialog ShipGear;
	public final BankDialog Bank;
	public final PlanetCraftingDialog Crafting;
	public final EngineeringDialog Engineering;
	public final GarrisonGearDialog GarrisonGear;
	public final GarrisonTechDialog GarrisonTech;
	public final TargetSelfDialog TargetSelf;
	public final TargetGarrisonDialog TargetGarrison;
	public final TargetOtherDialog TargetOther;
	public final PurchaseDialog Purchase;
	public final SpaceBallDialog SpaceBall;
	public final ChatDialog Chat;
	public final AuctionHouseDialog AuctionHouse;
	public final ResourceTransactionDialog ResourceTransaction;
	public final StarPortSellDialog Starport;
	public final TradeDialog Trade;
	public final TutorialDialog Tutorial;
	
	
	public final BlankNumberEntryDialog BlankNumberEntry;
	public final BlankAcceptDeclineDialog BlankAcceptDecline;
	public final SelectItemDialog BlankSelectItem;
	
	public final PopupDialog Popup;
	public final ItemPopupDialog ItemPopup;
	public final MainMenuDialog MainMenu;
	
	
	public DialogManager(GameActivity parent) {
		super(parent);
		Settings = new SettingsDialog(parent);
		Login = new LoginDialog(parent);
		ShipGear = new ShipGearDialog(parent);
		Bank = new BankDialog(parent);
		Crafting = new PlanetCraftingDialog(parent);
		Engineering = new EngineeringDialog(parent);
		GarrisonGear = new GarrisonGearDialog(parent);
		GarrisonTech = new GarrisonTechDialog(parent);
		TargetSelf = new TargetSelfDialog(parent);
		TargetGarrison = new TargetGarrisonDialog(parent);
		TargetOther = new TargetOtherDialog(parent);
		Purchase = new PurchaseDialog(parent);
		SpaceBall = new SpaceBallDialog(parent);
		Chat = new ChatDialog(parent);
		AuctionHouse = new AuctionHouseDialog(parent);
		ResourceTransaction = new ResourceTransactionDialog(parent);
		Starport = new StarPortSellDialog(parent);
		Trade = new TradeDialog(parent);
		Tutorial = new TutorialDialog(parent);
		BlankNumberEntry = new BlankNumberEntryDialog(parent);
		BlankAcceptDecline = new BlankAcceptDeclineDialog(parent);
		BlankSelectItem = new BlankSelectItemDialog(parent);
		Popup = new PopupDialog(parent);
		ItemPopup = new ItemPopupDialog(parent);
		MainMenu = new MainMenuDialog(parent);
		
		// TargetGarrison is listed before TargetSelf, and Popup and MainMenu are left out.
		Dialogs.add(Settings);
		Dialogs.add(Login);
		Dialogs.add(ShipGear);
		Dialogs.add(Bank);
		Dialogs.add(Crafting);
		Dialogs.add(Engineering);
		Dialogs.add(GarrisonGear);
		Dialogs.add(GarrisonTech);
		Dialogs.add(TargetGarrison);
		Dialogs.add(TargetSelf);
		Dialogs.add(TargetOther);
		Dialogs.add(Purchase);
		Dialogs.add(SpaceBall);
		Dialogs.add(Chat);
		Dialogs.add(AuctionHouse);
		Dialogs.add(ResourceTransaction);
		Dialogs.add(Starport);
		Dialogs.add(Trade);
		Dialogs.add(Tutorial);
		Dialogs.add(ItemPopup);
		Dialogs.add(BlankNumberEntry);
		Dialogs.add(BlankAcceptDecline);
		Dialogs.add(BlankSelectItem);
		
		// A null exclusion hides every listed dialog, so the game starts with none of them open.
		hideDialogs(null);
	}
	
	/**
	 * Both start null; BlankAcceptDeclineDialog.hide declines LastAcceptDecline, and
	 * updateModeGame updates LastSelectItem separately because it may not be in Dialogs.
	 */
	public AcceptDeclineDialog LastAcceptDecline;
	public SelectItemDialog LastSelectItem;
	
	class BlankAcceptDeclineDialog extends AcceptDeclineDialog
	{
		protected BlankAcceptDeclineDialog(GameActivity parent) {
			super(parent, "");
		}
		@Override
		protected void init() { }
		@Override
		public void onAccept() { hide(); }
		@Override
		public void onDecline() { hide(); }
		
		@Override
		public final void hide()
		{
			if (LastAcceptDecline != null)
				LastAcceptDecline.onDecline();
			super.hide();
		}
	}
	
	class BlankNumberEntryDialog extends NumberEntryDialog
	{
		public BlankNumberEntryDialog(GameActivity parent) {
			super(parent, "", 0);
		}
		@Override
		protected void init() { }
		@Override
		public void onSubmit(int number) { hide(); }
	}
	
	class BlankSelectItemDialog extends SelectItemDialog
	{
		public BlankSelectItemDialog(GameActivity parent) {
			// An empty item list gives the placeholder nothing to select.
			super(parent, "", "", new ArrayList<EquipmentItem>());
		}
		@Override
		protected void init() { }
		@Override
		public void onSelect(EquipmentItem item) { hide(); }
		@Override
		public void onCancel() { hide(); }
		@Override
		public void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) { }
	}
	
	@Override
	public void updateModeMainMenu() {
		hide(Parent.Layout);
		
		// The tutorial takes the main menu's place while visible; Settings and Login are refreshed
		// only when open.
		if (Tutorial.isVisible())
		{
			MainMenu.hide();
			Tutorial.update(null, null, null);
		}
		else
		{
			MainMenu.show();
			MainMenu.update(null, null, null);
		}
		
		if (Settings.isVisible())
			Settings.update(null, null, null);
		if (Login.isVisible())
			Login.update(null, null, null);
	}
	
	@Override
	public void updateModeGame(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		MainMenu.hide();
		Login.hide();
		show(Parent.Layout);
		
		boolean hasVisible = false;
		for (GameDialog d : Dialogs)
			if (d.isVisible()) {
				if (!hasVisible && (d == Chat || d == Purchase || d == AuctionHouse))
					hasVisible = false;
				else
					hasVisible = true;
				// Every visible listed dialog is updated on each call.
				d.update(myPlayer, myShip, mySector);
			}
		
		if (LastSelectItem != null && LastSelectItem.isVisible())
			LastSelectItem.update(myPlayer, myShip, mySector);
	}
	
	public final boolean isDialogVisible()
	{
		for (GameDialog d : Dialogs)
			if (d.isVisible()) return true;
		return false;
	}
	
	public final void invalidate() {
		for (GameDialog d : Dialogs) d.invalidate();
	}
	
	/**
	 * Returns true when at least one dialog was hidden; the excluded dialog keeps its state
	 * whether visible or not.
	 */
	public final boolean hideDialogs(GameDialog exlude) {
		boolean hidDialog = false;
		for (GameDialog d : Dialogs) {
			if (d == exlude) continue;
			if (d.isVisible()) {
				d.hide();
				hidDialog = true;
			}
		}
		return hidDialog;
	}
	
	
	public final void toggleSettings() {
		if (Settings.isVisible()) Settings.hide();
		else Settings.show();
	}

	/**
	 * The other dialogs are hidden after the toggle, so both opening and closing Purchase leave
	 * every other listed dialog closed; the same holds for Chat and AuctionHouse below.
	 */
	public final void togglePurchaseDialog(final byte category) {
		if (Purchase.isVisible(category)) Purchase.hide();
		else Purchase.show(category);
		hideDialogs(Purchase);
	}
	
	public final void toggleChat() {
		if (Chat.isVisible()) Chat.hide();
		else Chat.show();
		hideDialogs(Chat);
	}
	
	public final void toggleAuctionHouse() {
		if (AuctionHouse.isVisible()) AuctionHouse.hide();
		else AuctionHouse.show();
		hideDialogs(AuctionHouse);
	}

	
}
