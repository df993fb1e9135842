/*
 * Hosts the page fragments and routes billing through BillingManager. It connects on create and
 * disposes on destroy. It receives every activity result, which reaches the base class only
 * through forwardActivityResult.
 */
package com.studio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.studio.billing.BillingManager;
import com.studio.fragment.NextPageFragment;

public final class FirstPage extends FragmentActivity {

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BillingManager.getInstance().connect(this);
		showFragment(new NextPageFragment("first", this));
	}

	public final void showFragment(Fragment fragment) {
		// Allowing state loss lets a page switch run even after state was saved, such as while the
		// activity is stopped.
		getSupportFragmentManager().beginTransaction()
				.replace(android.R.id.content, fragment).commitAllowingStateLoss();
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		BillingManager.getInstance().handleActivityResult(requestCode, resultCode, data);
	}

	public final void forwardActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected final void onDestroy() {
		BillingManager.getInstance().dispose();
		super.onDestroy();
	}
}
