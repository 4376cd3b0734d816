// Play services stand-in: connect signs the player in.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle aConnectionHint);

        void onConnectionSuspended(int aCause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult aResult);
    }

    public static class Builder {
        private final ConnectionCallbacks mCallbacks;

        public Builder(Context aContext, ConnectionCallbacks aCallbacks, OnConnectionFailedListener aListener) {
            mCallbacks = aCallbacks;
        }

        public Builder addApi(Object aApi) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(mCallbacks);
        }
    }

    private final ConnectionCallbacks mCallbacks;
    private boolean mConnected;

    GoogleApiClient(ConnectionCallbacks aCallbacks) {
        mCallbacks = aCallbacks;
    }

    /**
     * Unlike Play services, which connects asynchronously and may fail, this stub connects at once
     * and calls onConnected synchronously.
     */
    public void connect() {
        mConnected = true;
        mCallbacks.onConnected(null);
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public boolean isConnecting() {
        return false;
    }
}
