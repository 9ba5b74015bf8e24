// Stand-in for the Play in-app billing helper, answering unpaid: setup and every purchase fail,
// and the inventory holds no purchases. Only the members BillingHelper calls are here.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	private boolean _disposed = false;

	public IabHelper(Context context, String base64PublicKey) { }

	public boolean isSetup() { return false; }

	public boolean isDisposed() { return _disposed; }

	public void startSetup(OnIabSetupFinishedListener listener) {
		if (listener != null) listener.onIabSetupFinished(new IabResult(false, "Billing unavailable"));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (listener != null) listener.onIabPurchaseFinished(new IabResult(false, "Billing unavailable"), null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return false; }

	public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) { return new Inventory(); }

	public void consume(Purchase purchase) { }

	public void dispose() { _disposed = true; }
}
