/*
 * Told once the billing service connects, or at once when binding fails.
 */
package com.studio.billing.util;

public interface SetupFinishedListener {

	void onSetupFinished(BillingResult result);
}
