// Play Billing stand-in.
package com.android.billingclient.api;

public class BillingFlowParams {
    public static class Builder {
        /**
         * Unlike Play Billing, the SKU is discarded.
         */
        public Builder setSku(String aSku) {
            return this;
        }

        public Builder setType(String aType) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
