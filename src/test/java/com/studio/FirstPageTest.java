/*
 * Robolectric tests drive FirstPage through its buttons against the bound billing stub. They check
 * which page shows and what BillingManager reports as purchased. Views are read by child index in
 * the layout holding text1: index 0 is the page text, and 1 and 2 are the buttons. Purchase
 * results go back through callOnActivityResult with the request code of the last intent-sender
 * launch.
 */
package com.studio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService.Stub;
import com.studio.billing.BillingManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public final class FirstPageTest {

	final Application app = RuntimeEnvironment.getApplication();
	ActivityController<FirstPage> page;

	// The host: FirstPage starts, the store stand-in bound as billing service.
	@Before
	public final void start() {
		shadowOf(app).setComponentNameAndServiceForBindService(null, new Stub(app));
		// setup() runs create, start and resume, so the billing connect in onCreate happens here.
		page = Robolectric.buildActivity(FirstPage.class).setup();
	}

	final TextView view(int index) {
		return (TextView) ((ViewGroup) page.get().findViewById(android.R.id.text1).getParent()).getChildAt(index);
	}

	final void tap(int button) {
		view(button).performClick();
		// Idling the main looper lets posted work, such as service connection callbacks, run
		// before the asserts.
		ShadowLooper.idleMainLooper();
	}

	final ShadowActivity.IntentSenderRequest purchaseScreen() {
		return shadowOf(page.get()).getLastIntentSenderRequest();
	}

	final void assertPage(String text, int item, boolean bought) {
		assertEquals(text, view(0).getText());
		// Item n is checked against page n, so assertPage(text, 1, true) expects item1 recorded
		// for page1.
		assertEquals(bought, BillingManager.isPurchased("item" + item, "page" + item, app));
	}

	@Test
	public final void startShowsTheFirstPage() {
		assertEquals("Choose", view(0).getText());
		assertEquals("Two", view(2).getText());
	}

	@Test
	public final void aBoughtItemOpensItsPage() {
		BillingManager.cachePurchase("item1", "page1", app);
		tap(1);
		assertPage("Page one", 1, true);
	}

	@Test
	public final void buyingStartsThePurchaseScreen() {
		tap(1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Sending the recorded intent starts the stub's purchase activity, whose sku extra shows
		// which item was requested.
		purchaseScreen().send();
		assertEquals("item1", shadowOf(app).getNextStartedActivity().getStringExtra("sku"));
		assertPage("Choose", 1, false);
	}

	@Test
	public final void aCompletedPurchaseIsCachedAndOpensItsPage() {
		tap(2);
		// Delivering the result while stopped exercises a page switch after state was saved.
		page.pause().stop();
		shadowOf(page.get()).callOnActivityResult(purchaseScreen().requestCode, Activity.RESULT_OK,
				new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"item2\"}"));
		page.start().resume();
		assertPage("Page two", 2, true);
		// A fresh activity must open page two from the cache without launching another purchase
		// screen.
		start();
		tap(2);
		assertNull(purchaseScreen());
		assertPage("Page two", 2, true);
	}

	@Test
	public final void anOwnedItemIsRestored() {
		// This stub lists item1 as owned, so the inventory query alone must unlock page one.
		shadowOf(app).setComponentNameAndServiceForBindService(null, new Stub(app) {
			@Override
			public Bundle getPurchases(String packageName, String type) {
				Bundle owned = super.getPurchases(packageName, type);
				owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").add("item1");
				return owned;
			}
		});
		tap(1);
		assertNull(purchaseScreen());
		assertPage("Page one", 1, true);
	}

	@Test
	public final void withoutTheStoreNothingIsStarted() {
		// An unbindable action makes bindService return false, so setup reports ERROR.
		shadowOf(app).declareActionUnbindable("ir.cafebazaar.pardakht.InAppBillingService.BIND");
		tap(1);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(purchaseScreen());
		assertPage("Choose", 1, false);
	}

	@Test
	public final void aCancelledPurchaseKeepsThePage() {
		tap(1);
		// A cancel with null data becomes ERROR in handleActivityResult, and the page stays.
		shadowOf(page.get()).callOnActivityResult(purchaseScreen().requestCode, Activity.RESULT_CANCELED, null);
		assertPage("Choose", 1, false);
	}
}
