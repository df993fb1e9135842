/*
 * Holds the product id of one purchase, read from its JSON.
 */
package com.studio.billing.util;

public final class Purchase {

	final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public final String getSku() {
		return sku;
	}
}
