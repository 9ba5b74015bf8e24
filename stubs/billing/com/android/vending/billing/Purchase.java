// Stand-in for the Play in-app billing helper, answering unpaid: setup and every purchase fail,
// and the inventory holds no purchases. Only the members BillingHelper calls are here.
package com.android.vending.billing;

/**
 * Never made here, since no purchase succeeds.
 */
public class Purchase {
	public String getOriginalJson() { return ""; }

	public String getSignature() { return ""; }
}
