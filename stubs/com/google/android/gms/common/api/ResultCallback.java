// Play services stand-in.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R aResult);
}
