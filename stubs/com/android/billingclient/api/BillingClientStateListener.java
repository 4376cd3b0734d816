// Play Billing stand-in.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int aBillingResponseCode);

    void onBillingServiceDisconnected();
}
