/*
 * Completes the purchase flow launched by InventoryListener. Only a successful result whose sku
 * matches the one startPurchase recorded caches the purchase and opens the next page; failures and
 * mismatches do nothing.
 */
package com.studio.billing;

import com.studio.billing.util.BillingResult;
import com.studio.billing.util.Purchase;
import com.studio.billing.util.PurchaseFinishedListener;

final class PurchaseListener implements PurchaseFinishedListener {
	
	final BillingManager owner;
	
	PurchaseListener( BillingManager owner ) {
		this.owner = owner;
	}

	@Override
	public final void onPurchaseFinished(BillingResult result,
			Purchase purchase) {
		if (result.isFailure()) {
			return;
		} else {
			if (purchase.getSku().equals(owner.sku)) {
				BillingManager.cachePurchase(owner.sku, owner.nextPageId, owner.activity);
				owner.showNextPage();
			}
		}
	}
	
}
