/*
 * Wraps one shared IabHelper for in-app purchases behind static synchronized methods. start
 * creates it only when Game.Distribution is 1 and begins asynchronous setup. On success, past
 * purchases are recorded and consumed; on a setup failure or exception, dispose clears the helper.
 * request launches a purchase flow whose callback stores an Order2 in GameSettings, consumes the
 * purchase and saves the settings. handle passes activity results to the helper so that flow can
 * finish.
 */
package lantalia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;

public final class BillingHelper
{
	private static final String TAG = "BillingHelper";

	private static IabHelper _helper;

	public static synchronized boolean isBillingSupported()
	{
		// Reports true only after setup has finished and before dispose. It is false if start
		// never ran or the distribution was not 1.
		return (_helper != null && _helper.isSetup() && !_helper.isDisposed());
	}

	public static synchronized boolean handle(final int requestCode, final int resultCode, final Intent intent)
	{
		try
		{
			// Returns false when there is no helper or the call throws, so the caller knows the
			// result was not handled here.
			if (_helper != null) return _helper.handleActivityResult(requestCode, resultCode, intent);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public static synchronized void request(final Activity activity, final String sku, final int requestCode, final String developerPayload)
	{
		final IabHelper.OnIabPurchaseFinishedListener callback = new IabHelper.OnIabPurchaseFinishedListener()
		{
			@Override
			public void onIabPurchaseFinished(final IabResult result, final Purchase info)
			{
				try
				{
					if (result.isSuccess())
					{
						// Only successful results are recorded, keeping the raw JSON and
						// signature. If any step throws, the steps after it are skipped.
						final Order2 order = new Order2(info.getOriginalJson(), info.getSignature());
						GameSettings.addOrder(order);
						_helper.consume(info);
						GameSettings.save(activity);
					}
					Log.i(TAG, "onPurchaseFinished: " + result);
				}
				catch (final Exception e)
				{
					e.printStackTrace();
				}
			}
		};
		try
		{
			_helper.launchPurchaseFlow(activity, sku, requestCode, callback, developerPayload);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	public static synchronized void start(final Context context)
	{
		try
		{
			switch (Game.Distribution)
			{
				case 1:
					_helper = new IabHelper(context, "YOUR_BASE64_PUBLIC_KEY");
					_helper.startSetup(new IabHelper.OnIabSetupFinishedListener()
					{
						@Override
						public void onIabSetupFinished(final IabResult result)
						{
							if (!result.isSuccess())
							{
								Log.i(TAG, "Problem setting up In-app Billing: " + result);
								BillingHelper.dispose();
							}
							else
							{
								BillingHelper.consumePastOrders();
							}
						}
					});
					break;
				default:
					break;
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			BillingHelper.dispose();
		}
	}

	public static synchronized void dispose()
	{
		try
		{
			if (_helper != null) _helper.dispose();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Runs even when dispose throws, so isBillingSupported reports false afterwards.
			_helper = null;
		}
	}

	private static synchronized void consumePastOrders()
	{
		try
		{
			// The inventory query without details (false) lists owned purchases. Each one is
			// recorded as an order and then consumed.
			final Inventory inv = _helper.queryInventory(false, null);
			for (final Purchase p : inv.getAllPurchases())
			{
				final Order2 order = new Order2(p.getOriginalJson(), p.getSignature());
				GameSettings.addOrder(order);
				_helper.consume(p);
			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}
