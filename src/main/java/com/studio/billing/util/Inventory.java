/*
 * Holds the owned product ids; hasPurchase is a membership test on that list.
 */
package com.studio.billing.util;

import java.util.List;

public final class Inventory {

	final List<String> skus;

	Inventory(List<String> skus) {
		this.skus = skus;
	}

	public final boolean hasPurchase(String sku) {
		return skus.contains(sku);
	}
}
