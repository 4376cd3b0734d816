// Play services stand-in: a failed connection and its sign-in screen.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
    private final Intent mResolution;

    public ConnectionResult(Intent aResolution) {
        mResolution = aResolution;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    /**
     * Starts a plain Intent, unlike Play services' PendingIntent sender.
     */
    public void startResolutionForResult(Activity aActivity, int aRequestCode) throws IntentSender.SendIntentException {
        aActivity.startActivityForResult(mResolution, aRequestCode);
    }
}
