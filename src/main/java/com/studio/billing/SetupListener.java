/*
 * Continues after helper setup by starting the inventory query; the setup result is not examined,
 * so a failed setup still goes on to the query.
 */
package com.studio.billing;

import com.studio.billing.util.BillingResult;
import com.studio.billing.util.SetupFinishedListener;

final class SetupListener implements SetupFinishedListener {
	
	final BillingManager owner;
	
	SetupListener( BillingManager owner ) {
		this.owner = owner;
	}

	@Override
	public final void onSetupFinished(BillingResult result) {
		if ( null != owner.inventoryListener ) {
			owner.helper.queryInventoryAsync(owner.inventoryListener);
		} else {
			// The dialog is dismissed here because no inventory query will follow to dismiss it.
			if (owner.dialog != null) {
				owner.dialog.dismiss();
			}
		}
	}

}
