// Play Billing stand-in.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int aResponseCode, List<Purchase> aPurchasesList);
}
