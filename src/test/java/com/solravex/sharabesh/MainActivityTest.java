/*
 * Robolectric tests that drive MainActivity against the stub libraries, calling the GoogleApiL
 * bridge as the page would. Each test gets a fresh activity from start() and reads the bridge
 * object back from the shadow of its view. It then checks either the last JavaScript the view
 * evaluated or the next activity that was started. The stubs answer synchronously, so each
 * callback is already visible on the line after the call that causes it.
 */
package com.solravex.sharabesh;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.ConnectionResult;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWebView;
import org.xwalk.core.XWalkPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity mActivity;
    private ShadowWebView mView;
    private GoogleApiLJSInterface mApi;

    @Before
    public void start() {
        start(new Intent());
    }

    private void start(Intent aIntent) {
        mActivity = Robolectric.buildActivity(MainActivity.class, aIntent).setup().get();
        // shadowOf works here because the stub XWalkView is an Android WebView.
        mView = shadowOf(mActivity.mXWalkView);
        mApi = (GoogleApiLJSInterface) mView.getJavascriptInterface("GoogleApiL");
    }

    private void assertCallback(String aCall) {
        // aCall must contain '('. Example: onPlayerScore(42,1) gives the name onPlayerScore and
        // expects if(GoogleApi.onPlayerScore) GoogleApi.onPlayerScore(42,1);.
        String name = aCall.substring(0, aCall.indexOf('('));
        assertEquals("if(GoogleApi." + name + ") GoogleApi." + aCall + ";", mView.getLastEvaluatedJavascript());
    }

    @Test
    public void startLoadsThePageAndXWalk() {
        assertEquals("file:///android_asset/index.html", mView.getLastLoadedUrl());
        XWalkJSInterface xwalk = (XWalkJSInterface) mView.getJavascriptInterface("XWalk");
        assertEquals("android", xwalk.getPlatform());
        xwalk.enableDebug(true);
        assertTrue(XWalkPreferences.getValue(XWalkPreferences.REMOTE_DEBUGGING));
        xwalk.killProcess();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void launchData() {
        // Restarts with a launch URI, replacing the activity made by the @Before method.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("game://2")));
        assertEquals("game://2", mApi.getIntentData());
        mApi.clearIntentData();
        assertEquals("", mApi.getIntentData());
        mActivity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("game://3")));
        assertEquals("game://3", mApi.getIntentData());
    }

    @Test
    public void shareAndExternalUrl() {
        mApi.sendMessageViaAnotherApp("hi");
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertEquals("hi", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        mApi.openExternalUrl("https://example.com/");
        Intent view = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/", view.getDataString());
    }

    @Test
    public void signIn() {
        ConnectionResult failed = new ConnectionResult(new Intent("sign-in"));
        mActivity.onConnectionFailed(failed);
        // mSignInClicked starts false, so this first failure opens no sign-in screen.
        assertNull(shadowOf(mActivity).getNextStartedActivityForResult());
        mApi.connect();
        assertCallback("onPlayerConnected()");
        mActivity.mGoogleApiClient.disconnect();
        // The test expects the earlier bridge connect() to make this failure open the sign-in
        // screen.
        mActivity.onConnectionFailed(failed);
        // Returning RESULT_OK for the sign-in request makes onActivityResult reconnect the client.
        shadowOf(mActivity).receiveResult(shadowOf(mActivity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(mApi.isConnected());
        mApi.disconnect();
        assertFalse(mApi.isConnected());
    }

    @Test
    public void playerAndLeaderboards() {
        // The client is still disconnected, so the stub leaderboard reports a failed status.
        mApi.submitScore("board", 42);
        assertCallback("onSubmitScoreResult(false)");
        mApi.connect();
        assertEquals("Player One", mApi.getPlayerName());
        assertEquals("player1", mApi.getPlayerId());
        mApi.getPlayerIconImageUri();
        assertCallback("onGetPlayerIconImageUri()");
        assertTrue(mApi.getPlayerImage().startsWith("data:image/png;base64,"));
        // No connected submit has happened yet, and the empty score is expected to reach the page
        // as 0,0.
        mApi.getPlayerScore("board");
        assertCallback("onPlayerScore(0,0)");
        mApi.submitScore("board", 42);
        assertCallback("onSubmitScoreResult(true)");
        mApi.getPlayerScore("board");
        // The stub keeps the best raw score, 42, and always ranks the player 1.
        assertCallback("onPlayerScore(42,1)");
        mApi.showLeaderBoard("board");
        assertEquals("board", shadowOf(mActivity).getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void interstitialAd() {
        mApi.initAd("publisher", "ad");
        mApi.loadAd();
        assertCallback("onAdLoaded()");
        mApi.showAd();
        assertCallback("onAdClosed()");
        // Evaluating an empty script resets the last-evaluated value, so the next check sees
        // whether the second showAd sent anything; the stub ad is no longer loaded after it is
        // shown.
        mActivity.mXWalkView.evaluateJavascript("", null);
        mApi.showAd();
        assertEquals("", mView.getLastEvaluatedJavascript());
    }

    @Test
    public void purchases() {
        mApi.connectToPurchaseService();
        assertCallback("onConnectedToPurchaseService()");
        // The stub billing flow reports USER_CANCELED with a null list, which onPurchasesUpdated
        // ignores, so the last call is unchanged.
        mApi.purchaseItem("gold");
        assertCallback("onConnectedToPurchaseService()");
        // Purchases added to the stub's public list are what its purchase-history query returns to
        // getPurchases.
        mActivity.mBillingClient.mPurchases.add(new Purchase("gold"));
        mApi.getPurchases();
        assertCallback("onItemPurchased(\"gold\")");
        mActivity.onPurchasesUpdated(BillingClient.BillingResponse.OK, List.of(new Purchase("gem")));
        assertCallback("onItemPurchased(\"gem\")");
        // A cancelled update is ignored, so the last call still names gem.
        mActivity.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, List.of(new Purchase("ruby")));
        assertCallback("onItemPurchased(\"gem\")");
    }
}
