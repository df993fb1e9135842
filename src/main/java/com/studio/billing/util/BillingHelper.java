/*
 * Talks to the store's in-app billing service over a bound connection. startSetup binds the
 * service. It reports through the setup listener once connected, or at once with ERROR if binding
 * fails. queryInventoryAsync and launchPurchaseFlow use the bound service, so setup must finish
 * first. A launched purchase comes back through handleActivityResult, which reports to the
 * listener saved by the last launch. Exceptions from the service or from parsing are caught and
 * reported as a BillingResult.
 */
package com.studio.billing.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONObject;

public final class BillingHelper implements ServiceConnection {

	static final int OK = 0;
	static final int ERROR = 6;
	static final int REQUEST_CODE = 10001;

	final Context context;
	IInAppBillingService service;
	SetupFinishedListener setupListener;
	PurchaseFinishedListener purchaseListener;

	public BillingHelper(Context context, String base64EncodedPublicKey) {
		this.context = context;
	}

	public final void startSetup(SetupFinishedListener listener) {
		setupListener = listener;
		Intent bind = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND").setPackage("com.farsitel.bazaar");
		// A false return means no service could be bound, so the listener hears ERROR on this
		// thread and onServiceConnected never runs.
		if (!context.bindService(bind, this, Context.BIND_AUTO_CREATE)) {
			listener.onSetupFinished(new BillingResult(ERROR));
		}
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		service = IInAppBillingService.Stub.asInterface(binder);
		setupListener.onSetupFinished(new BillingResult(OK));
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}

	public final void queryInventoryAsync(InventoryQueryListener listener) {
		int response = ERROR;
		Inventory inventory = null;
		try {
			Bundle owned = service.getPurchases(context.getPackageName(), "inapp");
			// A bundle without RESPONSE_CODE reads as 0, which equals OK.
			response = owned.getInt("RESPONSE_CODE");
			inventory = new Inventory(owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
		} catch (Exception ex) {
		}
		listener.onQueryInventoryFinished(new BillingResult(response), inventory);
	}

	public final void launchPurchaseFlow(Activity activity, String sku, String itemType,
			PurchaseFinishedListener listener, String extraData) {
		purchaseListener = listener;
		int response = ERROR;
		try {
			Bundle buy = service.getBuyIntent(context.getPackageName(), sku, itemType, extraData);
			response = buy.getInt("RESPONSE_CODE");
			PendingIntent intent = buy.getParcelable("BUY_INTENT");
			// REQUEST_CODE tags the result so handleActivityResult can claim it; on success the
			// listener waits for that result.
			activity.startIntentSenderForResult(intent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
			return;
		} catch (Exception ex) {
		}
		// Reached only when a step threw; response keeps any code read before the throw, otherwise
		// ERROR.
		listener.onPurchaseFinished(new BillingResult(response), null);
	}

	public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE) {
			return false;
		}
		Purchase purchase = null;
		try {
			purchase = new Purchase(new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA")).getString("productId"));
		} catch (Exception ex) {
		}
		// RESULT_OK with INAPP_PURCHASE_DATA {"productId":"item2"} and no RESPONSE_CODE extra
		// gives OK and Purchase item2. A cancel, null data or JSON without productId gives ERROR.
		int response = resultCode != Activity.RESULT_OK || purchase == null ? ERROR : data.getIntExtra("RESPONSE_CODE", OK);
		purchaseListener.onPurchaseFinished(new BillingResult(response), purchase);
		return true;
	}

	public final void dispose() {
		context.unbindService(this);
	}
}
