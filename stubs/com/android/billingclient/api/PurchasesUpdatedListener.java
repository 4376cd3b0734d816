// Play Billing stand-in.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int aResponseCode, List<Purchase> aPurchases);
}
