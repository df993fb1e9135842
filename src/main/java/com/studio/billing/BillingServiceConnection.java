/*
 * Connection that BillingManager.connect passes to bindService; both callbacks ignore their
 * arguments, so the purchase flow runs entirely through the helper.
 */
package com.studio.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class BillingServiceConnection implements ServiceConnection {
	
	final BillingManager owner;
	
	BillingServiceConnection( BillingManager owner ) {
		this.owner = owner;
	}
    
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {}
}
