// Play services stand-in: a failed connection and its sign-in screen.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {
    private final Intent mResolution;

    public ConnectionResult(Intent aResolution) {
        mResolution = aResolution;
    }

    public boolean hasResolution() {
        return mResolution != null;
    }

    public void startResolutionForResult(Activity aActivity, int aRequestCode) {
        aActivity.startActivityForResult(mResolution, aRequestCode);
    }
}
