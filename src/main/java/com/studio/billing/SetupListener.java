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
		if (!result.isSuccess()) {
			String d = "Problem setting up In-app Billing: " + result;
		}

		if ( null != owner.inventoryListener ) {
			owner.helper.queryInventoryAsync(owner.inventoryListener);
		} else {
			if (owner.dialog != null) {
				owner.dialog.dismiss();
			}
		}
	}

}
