// Stand-in for the Play in-app billing helper, answering unpaid: setup and every purchase fail,
// and the inventory holds no purchases. Only the members BillingHelper calls are here.
package com.android.vending.billing;

public class IabResult {
	private final boolean _success;
	private final String _message;

	public IabResult(boolean success, String message) {
		_success = success;
		_message = message;
	}

	public boolean isSuccess() { return _success; }

	@Override
	public String toString() { return "IabResult: " + _message; }
}
