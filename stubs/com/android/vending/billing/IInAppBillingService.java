// Stand-in for the store, not the store: its billing interface, and Stub, a service here that answers unpaid.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.*;
import android.os.*;

import java.util.ArrayList;

public interface IInAppBillingService {

	Bundle getPurchases(String packageName, String type);

	Bundle getBuyIntent(String packageName, String sku, String type, String developerPayload);

	class Stub extends Binder implements IInAppBillingService {

		final Context context;

		public Stub(Context context) {
			this.context = context;
		}

		public static IInAppBillingService asInterface(IBinder binder) {
			return (IInAppBillingService) binder;
		}

		@Override
		public Bundle getPurchases(String packageName, String type) {
			// Unlike the store's real service, these bundles carry no RESPONSE_CODE, so reading it
			// gives 0.
			Bundle owned = new Bundle();
			owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
			return owned;
		}

		@Override
		public final Bundle getBuyIntent(String packageName, String sku, String type,
				String developerPayload) {
			Intent purchase = new Intent("com.farsitel.bazaar.PURCHASE").putExtra("sku", sku);
			Bundle buy = new Bundle();
			buy.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, sku.hashCode(), purchase, PendingIntent.FLAG_IMMUTABLE));
			return buy;
		}
	}
}
