/*
 * Lets JavaScript in the activity's Crosswalk web view reach Android services: text sharing,
 * launch intent data, Play Games sign-in and leaderboards, interstitial ads, and in-app billing.
 * Page script calls the annotated methods directly. Asynchronous results come back as evaluated
 * script that calls an optional GoogleApi.onX handler, and only if the page has defined it. All
 * state lives on the shared MainActivity: the games client, intent data, cached player image,
 * interstitial ad and billing client. initAd must run before loadAd or showAd, and
 * connectToPurchaseService before getPurchases or purchaseItem, because those calls use the
 * objects the first ones create.
 */
package com.solravex.sharabesh;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.xwalk.core.JavascriptInterface;

/**
 * Keeps the activity reference so each bridge call can read and write its shared fields and post
 * work to its UI thread.
 */
class GoogleApiLJSInterface {
    MainActivity mContext;

    GoogleApiLJSInterface(MainActivity aContext) {
        mContext = aContext;
    }

    @JavascriptInterface
    public void sendMessageViaAnotherApp(String aMsg){
        // Wraps a plain-text ACTION_SEND in a chooser titled with the share string, so the user
        // picks the target app on every share.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, aMsg);
        sendIntent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(sendIntent, mContext.getResources().getText(R.string.share)));
    }

    @JavascriptInterface
    public String getIntentData() {
        // Returns the activity's stored intent data as it is. clearIntentData sets it to an empty
        // string, so later reads return empty until new data is stored.
        return mContext.mIntentData;
    }

    @JavascriptInterface
    public void clearIntentData() {
        mContext.mIntentData = "";
    }

    @JavascriptInterface
    public void connect() {
        // A connect that is already in progress is left alone. An existing connection fires
        // onPlayerConnected at once. Otherwise a new connect starts with mSignInClicked set on the
        // activity.
        if (!mContext.mGoogleApiClient.isConnecting()) {
            if (mContext.mGoogleApiClient.isConnected()) {
                mContext.runOnUiThread(new Runnable() {
                    public void run() {
                        mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onPlayerConnected) GoogleApi.onPlayerConnected();", null);
                    }
                });
            } else {
                mContext.mSignInClicked = true;
                mContext.mGoogleApiClient.connect();
            }
        }
    }

    @JavascriptInterface
    public void disconnect() {
        // Clears the activity's sign-in flag, then signs out through the still-connected client
        // before dropping the connection.
        mContext.mSignInClicked = false;
        Games.signOut(mContext.mGoogleApiClient);
        mContext.mGoogleApiClient.disconnect();
    }

    @JavascriptInterface
    public String getPlayerName() {
        // Needs a connected client, because the name is read from Games.Players.getCurrentPlayer
        // for that client.
        return Games.Players.getCurrentPlayer(mContext.mGoogleApiClient).getDisplayName();
    }

    @JavascriptInterface
    public String getPlayerId() {
        return Games.Players.getCurrentPlayer(mContext.mGoogleApiClient).getPlayerId();
    }

    /**
     * Held as a field so the manager made for the latest icon request stays referenced while the
     * image loads; each request creates a new one.
     */
    ImageManager mImageManager;
    @JavascriptInterface
    public String getPlayerIconImageUri() {
        // Returns an empty string at once. The icon loads asynchronously, is cached on the
        // activity as a PNG data URI, and onGetPlayerIconImageUri tells the page to read it with
        // getPlayerImage.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri playerIconImageUri = Games.Players.getCurrentPlayer(mContext.mGoogleApiClient).getIconImageUri();
                mImageManager = ImageManager.create(mContext);
                mImageManager.loadImage(new ImageManager.OnImageLoadedListener() {
                            @Override
                            public void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable) {
                                try {
                                    // The cast expects a bitmap drawable. Any exception here is
                                    // caught and the page callback below still fires, leaving
                                    // mPlayerImage at its previous value.
                                    Bitmap bitmapImg = ((BitmapDrawable) drawable).getBitmap();
                                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                                    bitmapImg.compress(Bitmap.CompressFormat.PNG, 100, os);
                                    byte[] byteArray = os.toByteArray();

                                    // The compressed bytes are Base64-encoded behind a data URI
                                    // prefix, giving a string like data:image/png;base64,iVBOR...
                                    // that works directly as an image source.
                                    mContext.mPlayerImage = "data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT);
                                    
                                    os.flush();
                                    os.close();
                                } catch(Exception e) {
                                    e.printStackTrace();
                                }                                
                                mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onGetPlayerIconImageUri) GoogleApi.onGetPlayerIconImageUri();", null);
                            }
                        },
                        playerIconImageUri);
            }
        });

        return "";
    }

    @JavascriptInterface
    public boolean isConnected() {
            return mContext.mGoogleApiClient.isConnected();
    }

    @JavascriptInterface
    public void showLeaderBoard(String aBoardId) {
        // Opens the Play Games leaderboard screen for the given board over the activity, with
        // request code 0.
        mContext.startActivityForResult(Games.Leaderboards.
            getLeaderboardIntent(mContext.mGoogleApiClient, aBoardId), 0);
    }

    @JavascriptInterface
    public void submitScore(String aBoardId, long aScore) {
        // Submits without batching. The page gets onSubmitScoreResult(true) only when the status
        // reports success, and false for every other status.
        Games.Leaderboards.submitScoreImmediate(mContext.mGoogleApiClient, aBoardId, aScore).
        setResultCallback(
            new ResultCallback<Leaderboards.SubmitScoreResult>() {
                @Override
                public void onResult(Leaderboards.SubmitScoreResult result) {
                    boolean res = false;
                    if (result.getStatus().isSuccess()) {
                        res = true;
                    }

                    mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onSubmitScoreResult) GoogleApi.onSubmitScoreResult(" + (res ? "true" : "false") + ");", null);
                }
            });
    }

    @JavascriptInterface
    public String getPlayerImage() {
        return mContext.mPlayerImage;
    }

    @JavascriptInterface
    public void getPlayerScore(String aBoardId) {
        // Loads the current player's all-time score on the public collection of the given board.
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mContext.mGoogleApiClient, aBoardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).
        setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
            @Override
            public void onResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
                // Manage error checking
                long score = -1;
                long rank = -1;
                // The codes sent to onPlayerScore(score, rank) are: -1,-1 for a null result or any
                // status other than the two checked; 0,0 for the no-data status or a missing
                // score; otherwise the raw score and rank, for example onPlayerScore(1500,3).
                if (scoreResult != null) {
                    // No data or a missing score is reported as 0/0
                    if (GamesStatusCodes.STATUS_NETWORK_ERROR_NO_DATA == scoreResult.getStatus().getStatusCode() || null == scoreResult.getScore()) {
                        score = 0;
                        rank = 0;
                    } else if (scoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK) {
                        score = scoreResult.getScore().getRawScore();
                        rank = scoreResult.getScore().getRank();
                    }
                }

                mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onPlayerScore) GoogleApi.onPlayerScore(" + String.valueOf(score) + "," + String.valueOf(rank) + ");", null);
            }
        });
    }

    @JavascriptInterface
    public void openExternalUrl(String aUrl) {
        // Parses the page-supplied string unchanged and hands it to whichever app handles
        // ACTION_VIEW for that URI.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(aUrl));
        mContext.startActivity(browserIntent);
    }

    /**
     * Not exposed to script. Hashes the string's bytes in the platform default charset with MD5
     * and returns 32 lowercase hex characters, or an empty string if MD5 is unavailable.
     */
    public static final String md5(final String aS) {
        String hashword = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(aS.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps the signed byte into 0 to 255, and the loop pads single
                // digits. For example, byte 0x0A gives "a", then "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            hashword = hexString.toString();
            return hashword;
        } catch (NoSuchAlgorithmException e) {
            return hashword;
        }
    }

    @JavascriptInterface
    public void initAd(final String aPublisherId, final String aAdId) {
        // Runs on the UI thread. It initializes ads with the publisher id and replaces
        // mInterstitialAd with a new interstitial bound to the given ad unit.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                    MobileAds.initialize(mContext.mThisActivity, aPublisherId);
                    mContext.mInterstitialAd = new InterstitialAd(mContext.mThisActivity);
                    mContext.mInterstitialAd.setAdUnitId(aAdId);

                    // Only load and close events are forwarded to the page. Other ad events fall
                    // back to AdListener's default empty handlers.
                    mContext.mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onAdLoaded) GoogleApi.onAdLoaded();", null);
                        }
                        @Override
                        public void onAdClosed() {
                            mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onAdClosed) GoogleApi.onAdClosed();", null);
                        }
                    });
            }
        });
    }
    
    @JavascriptInterface
    public void loadAd(){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call issues a fresh default ad request. Success shows up later as
                // onAdLoaded.
                mContext.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
    
    @JavascriptInterface
    public void showAd(){
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no ad is loaded, nothing is shown and no callback reaches the page.
                if (mContext.mInterstitialAd.isLoaded()) {
                    mContext.mInterstitialAd.show();
                }
            }
        });
    }

    @JavascriptInterface
    public void connectToPurchaseService() {
        // Builds a new billing client on every call, with the activity as its purchase listener,
        // and replaces any earlier client on the activity.
        mContext.mBillingClient = BillingClient.newBuilder(mContext).setListener(mContext).build();
        mContext.mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                // A non-OK setup code and a later service disconnect both reach the page as
                // onConnectToPurchaseServiceError.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onConnectedToPurchaseService) GoogleApi.onConnectedToPurchaseService();", null);
                } else {
                    mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onConnectToPurchaseServiceError) GoogleApi.onConnectToPurchaseServiceError();", null);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onConnectToPurchaseServiceError) GoogleApi.onConnectToPurchaseServiceError();", null);
            }
        });
    }

    @JavascriptInterface
    public void getPurchases() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Queries in-app purchase history. The page gets onItemPurchased once per
                // purchase, with its SKU as a quoted string. A failed query, a null list or an
                // empty list sends nothing.
                mContext.mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
                        // Process the result.
                        if (responseCode == BillingClient.BillingResponse.OK && purchasesList != null) {
                            for (Purchase purchase : purchasesList) {
                                final String sku = purchase.getSku(); 
                                // Each page callback is posted to the UI thread as its own
                                // runnable, in list order.
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mContext.mXWalkView.evaluateJavascript("if(GoogleApi.onItemPurchased) GoogleApi.onItemPurchased(\"" + sku + "\");", null);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void purchaseItem(final String aSku) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts the purchase screen for an in-app SKU. The outcome goes to the activity
                // as the billing client's listener, not back through this class.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSku(aSku)
                    .setType(BillingClient.SkuType.INAPP).build();
                mContext.mBillingClient.launchBillingFlow(mContext, flowParams);
            }
        });
    }

}
