// Mobile Ads stand-in: a blank ad that closes as soon as it shows.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context aContext) {
    }

    public void setAdUnitId(String aAdUnitId) {
    }

    public void setAdListener(AdListener aListener) {
        mListener = aListener;
    }

    public void loadAd(AdRequest aRequest) {
        mLoaded = true;
        mListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /**
     * Closes at once here; a real ad stays up until dismissed.
     */
    public void show() {
        mLoaded = false;
        mListener.onAdClosed();
    }
}
