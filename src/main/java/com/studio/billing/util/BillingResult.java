/*
 * Wraps a billing response code; only 0 (OK) is success, every other code failure.
 */
package com.studio.billing.util;

public final class BillingResult {

	final int response;

	BillingResult(int response) {
		this.response = response;
	}

	public final boolean isSuccess() {
		return response == BillingHelper.OK;
	}

	public final boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public final String toString() {
		return "response " + response;
	}
}
