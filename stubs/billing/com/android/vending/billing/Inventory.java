// Stand-in for the Play in-app billing helper, answering unpaid: setup and every purchase fail,
// and the inventory holds no purchases. Only the members BillingHelper calls are here.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
	public List<Purchase> getAllPurchases() { return new ArrayList<Purchase>(); }
}
