// Mobile Ads stand-in: no ad service to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, unlike Mobile Ads.
     */
    public static void initialize(Context aContext, String aApplicationId) {
    }
}
