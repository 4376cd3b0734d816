// Play services stand-in: the result is ready at once.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R mResult;

    public PendingResult(R aResult) {
        mResult = aResult;
    }

    public void setResultCallback(ResultCallback<R> aCallback) {
        aCallback.onResult(mResult);
    }
}
