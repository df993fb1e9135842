/*
 * Runs an in-app purchase that unlocks a next page and remembers it locally. startPurchase shows a
 * loading dialog, records the sku and page id, replaces the helper and starts setup. SetupListener
 * then queries inventory, InventoryListener either launches the purchase flow or caches and opens
 * the page, and PurchaseListener caches and opens it after a successful buy. connect must run
 * first, because it sets activity, which startPurchase and every callback dereference. The
 * listeners read and write these package-private fields directly.
 */
package com.studio.billing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.base.element.dialog.LoadingDialog;
import com.base.utils.store.KeyValueStore;
import com.studio.R;
import com.studio.FirstPage;
import com.studio.billing.util.BillingHelper;
import com.studio.billing.util.InventoryQueryListener;
import com.studio.billing.util.PurchaseFinishedListener;
import com.studio.fragment.NextPageFragment;

public final class BillingManager {

	/**
	 * Created lazily and shared by every caller; its activity is whichever one the last connect
	 * call supplied.
	 */
	private static BillingManager instance;
	
	/**
	 * Replaced by each startPurchase; the listeners compare inventory and purchases against this
	 * value.
	 */
	String sku = "ICCR-GSM";
	boolean premium = false;
	String nextPageId;

	BillingHelper helper;
	
	FirstPage activity;
	
	LoadingDialog dialog;
	
	private ServiceConnection serviceConnection = new BillingServiceConnection(this);
	
	public static BillingManager getInstance() {
		if (null == instance) {
			instance = new BillingManager();
		}
		return instance;
	}
	
	/**
	 * The key is the sku concatenated with the page id, so sku "a" and page "7" are stored under
	 * "a7".
	 */
	public static void cachePurchase(String appPurchase, String nextPageId, Context context) {
		KeyValueStore.getInstance(context).put(
				appPurchase + nextPageId, "x");
	}

	/**
	 * When the key resource is empty, purchased stays true. Otherwise it is true only if
	 * cachePurchase stored a value under the same concatenated key.
	 */
	public static boolean isPurchased(String appPurchase, String nextPageId, Context context) {
		boolean purchased = true;
		String base64EncodedPublicKey = context.getString(R.string.base64_enc_app_purchase);
		if (base64EncodedPublicKey != null && base64EncodedPublicKey.length() > 0) {
			String d = KeyValueStore.getInstance(context).get(appPurchase + nextPageId);
			if(null != d && d.length() > 0) {
				purchased = true;
			} else {
				purchased = false;
			}
		}
		return purchased; 
	}

	InventoryQueryListener inventoryListener = new InventoryListener(this);

	final void showNextPage() {
		activity.showFragment(new NextPageFragment(nextPageId, activity));
	}

	PurchaseFinishedListener purchaseListener = new PurchaseListener(this);

	/**
	 * Does nothing when the key resource is empty; when it is not, helper must already exist.
	 */
	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (activity.getString(R.string.base64_enc_app_purchase).length() > 0) {
			activity.forwardActivityResult(requestCode, resultCode, data);
			if (helper.handleActivityResult(requestCode, resultCode, data)) {
			} else {
				activity.forwardActivityResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * activity is stored even when the key resource is empty, so later calls have a page to show
	 * fragments on.
	 */
	public final void connect(FirstPage from) {
		activity = from;
		if (from.getString(R.string.base64_enc_app_purchase).length() > 0) {
			Intent serviceIntent = new Intent("ir.cafebazaar.pardakht.InAppBillingService.BIND");
	        serviceIntent.setPackage(from.getPackageName());
	        activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	public final void startPurchase(final String appPurchase, String nextPageId) {
		String base64EncodedPublicKey = activity.getString(R.string.base64_enc_app_purchase);
		if(base64EncodedPublicKey.length() > 0) {
			dialog = new LoadingDialog(activity);
			dialog.show();
			sku = appPurchase;
			this.nextPageId = nextPageId;
	
			// dispose any previous helper before creating a new one
			if ( null != helper ) {
				helper.dispose();
			}
			helper = new BillingHelper(activity, base64EncodedPublicKey);

			// Setup finishes asynchronously, so the dialog stays up until a later listener
			// dismisses it.
			helper.startSetup(new SetupListener(this));
		}
	}

	public final void dispose() {
		if (helper != null) {
			helper.dispose();
		}
		// Clearing the field makes a second dispose call a no-op.
		helper = null;
	}
}
