/*
 * Handles a button click by reading "appurchase" and "nextPageId" from the nested "attributs"
 * object, each defaulting to an empty string. An already cached purchase opens the page directly,
 * while anything else starts the billing chain on the BillingManager singleton, which opens the
 * page itself once the purchase succeeds. JSON errors leave the click without effect.
 */
package com.studio.fragment;

import android.view.View;

import com.studio.billing.BillingManager;
import com.studio.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PurchaseButtonListener implements View.OnClickListener {

	final PageFragment page;
	private final JSONObject attributes;
	
	PurchaseButtonListener( PageFragment page, JSONObject att ) {
		this.page = page;
		attributes = att;
	}

	@Override
	public final void onClick(View v) {
		try {
			JSONObject att = this.attributes.getJSONObject("attributs");
			String appPurchase = JsonUtils.optString(att,
					"appurchase", "");
			String nextPageId = JsonUtils.optString(att, "nextPageId", "");
			if (!BillingManager.isPurchased(appPurchase, nextPageId, this.page.context)) {
				try {
					// Failures from startPurchase are only printed, so the user stays on the
					// current page.
					BillingManager.getInstance().startPurchase(appPurchase, nextPageId);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				this.page.openPage(nextPageId);
			}
		} catch (JSONException ex) {
			
		}
	}

}
