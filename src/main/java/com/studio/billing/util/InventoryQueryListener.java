/*
 * Receives a query's result; the inventory is null when the query threw.
 */
package com.studio.billing.util;

public interface InventoryQueryListener {

	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
