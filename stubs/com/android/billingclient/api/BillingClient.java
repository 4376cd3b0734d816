// Play Billing stand-in: answers unpaid; only a test adds a held purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener aListener) {
            mListener = aListener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }

    public final List<Purchase> mPurchases = new ArrayList<>();
    private final PurchasesUpdatedListener mListener;

    BillingClient(PurchasesUpdatedListener aListener) {
        mListener = aListener;
    }

    public static Builder newBuilder(Context aContext) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener aListener) {
        aListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void queryPurchaseHistoryAsync(String aSkuType, PurchaseHistoryResponseListener aListener) {
        aListener.onPurchaseHistoryResponse(BillingResponse.OK, mPurchases);
    }

    /**
     * Unlike Play Billing, which opens a purchase screen, this stub shows nothing and at once
     * reports USER_CANCELED with no purchases.
     */
    public int launchBillingFlow(Activity aActivity, BillingFlowParams aParams) {
        mListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        return BillingResponse.OK;
    }
}
