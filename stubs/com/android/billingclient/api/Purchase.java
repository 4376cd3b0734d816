// Play Billing stand-in.
package com.android.billingclient.api;

public class Purchase {
    private final String mSku;

    public Purchase(String aSku) {
        mSku = aSku;
    }

    public String getSku() {
        return mSku;
    }
}
