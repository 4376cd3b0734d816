// Play services stand-in.
package com.google.android.gms.common.api;

public class Status {
    private final int mStatusCode;

    public Status(int aStatusCode) {
        mStatusCode = aStatusCode;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean isSuccess() {
        return mStatusCode == 0;
    }
}
