/*
 * Handles the inventory query started by SetupListener. It always dismisses the loading dialog
 * first, and on a failed query it stops there. On success it launches the purchase flow when
 * owner.sku is not owned, and caches the purchase and opens the next page when it is.
 */
package com.studio.billing;

import com.studio.billing.util.BillingResult;
import com.studio.billing.util.Inventory;
import com.studio.billing.util.InventoryQueryListener;
import com.studio.R;

final class InventoryListener implements InventoryQueryListener {
	
	final BillingManager owner;
	
	InventoryListener(BillingManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		{
			if (owner.dialog != null) {
				owner.dialog.dismiss();
			}
			if (result.isFailure()) {
				return;
			} else {
				owner.premium = (inventory.hasPurchase(owner.sku));
			}
			if (owner.activity.getString(R.string.base64_enc_app_purchase).length() > 0) {
				if (!owner.premium) {
					// The sku is passed both as the item and as the extra payload;
					// PurchaseListener receives the outcome.
					owner.helper.launchPurchaseFlow(owner.activity, owner.sku,
							"inapp",
							owner.purchaseListener, owner.sku);
				} else {
					BillingManager.cachePurchase(owner.sku, owner.nextPageId, owner.activity);
					owner.showNextPage();
				}
			}
		}
	}

}
