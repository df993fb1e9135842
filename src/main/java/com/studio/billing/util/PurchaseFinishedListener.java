/*
 * Receives a purchase outcome; purchase is null if launching or parsing failed.
 */
package com.studio.billing.util;

public interface PurchaseFinishedListener {

	void onPurchaseFinished(BillingResult result, Purchase purchase);
}
