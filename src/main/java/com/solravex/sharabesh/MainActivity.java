/*
 * Hosts a Crosswalk view on the bundled index.html and exposes two bridge objects to it as XWalk
 * and GoogleApiL. It keeps the data URI of the latest intent and drives a Play Games client. It
 * pushes client and billing events into the page as JavaScript calls on GoogleApi handlers, each
 * guarded so that a missing handler is skipped. Sign-in recovery runs through onConnectionFailed,
 * then the resolution screen, then onActivityResult, which reconnects.
 */
package com.solravex.sharabesh;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import java.util.List;

import org.xwalk.core.XWalkView;

public class MainActivity extends Activity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, PurchasesUpdatedListener {
    static final int RC_SIGN_IN = 9001;

    XWalkView mXWalkView;
    GoogleApiClient mGoogleApiClient;
    boolean mSignInClicked;
    /**
     * Data URI of the latest intent; an empty string, not null, when the intent carries none.
     */
    String mIntentData;
    String mPlayerImage;
    Activity mThisActivity;
    InterstitialAd mInterstitialAd;
    BillingClient mBillingClient;

    @Override
    protected void onCreate(Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        mThisActivity = this;
        keepIntentData(getIntent());
        mGoogleApiClient = new GoogleApiClient.Builder(this, this, this).addApi(Games.API).build();
        mXWalkView = new XWalkView(this);
        mXWalkView.addJavascriptInterface(new XWalkJSInterface(this), "XWalk");
        mXWalkView.addJavascriptInterface(new GoogleApiLJSInterface(this), "GoogleApiL");
        setContentView(mXWalkView);
        mXWalkView.load("file:///android_asset/index.html", null);
    }

    @Override
    protected void onDestroy() {
        mXWalkView.onDestroy();
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent aIntent) {
        super.onNewIntent(aIntent);
        keepIntentData(aIntent);
    }

    private void keepIntentData(Intent aIntent) {
        String data = aIntent.getDataString();
        mIntentData = data == null ? "" : data;
    }

    @Override
    public void onConnected(Bundle aConnectionHint) {
        mXWalkView.evaluateJavascript("if(GoogleApi.onPlayerConnected) GoogleApi.onPlayerConnected();", null);
    }

    @Override
    public void onConnectionSuspended(int aCause) {
        // Reconnects at once, whatever the cause.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult aResult) {
        if (mSignInClicked && aResult.hasResolution()) {
            // Cleared before the resolution starts, so one request gives at most one sign-in
            // screen; later failures stay silent until the flag is set again.
            mSignInClicked = false;
            try {
                aResult.startResolutionForResult(this, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        // A cancelled sign-in leaves the client disconnected.
        if (aRequestCode == RC_SIGN_IN && aResultCode == RESULT_OK) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onPurchasesUpdated(int aResponseCode, List<Purchase> aPurchases) {
        // Other response codes, or a null list, send nothing to the page.
        if (aResponseCode == BillingClient.BillingResponse.OK && aPurchases != null) {
            for (Purchase purchase : aPurchases) {
                // Makes one call per purchase, in list order: SKU gold becomes
                // GoogleApi.onItemPurchased("gold").
                mXWalkView.evaluateJavascript("if(GoogleApi.onItemPurchased) GoogleApi.onItemPurchased(\"" + purchase.getSku() + "\");", null);
            }
        }
    }
}
