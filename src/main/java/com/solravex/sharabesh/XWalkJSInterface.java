/*
 * Gives page script in the Crosswalk view three native hooks: ending the app's own process,
 * switching remote debugging of web content on or off, and reporting the platform as "android".
 */
package com.solravex.sharabesh;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkPreferences;

class XWalkJSInterface {
    MainActivity mContext;
    XWalkJSInterface(MainActivity aContext) {
        mContext = aContext;
    }

    @JavascriptInterface
    public void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @JavascriptInterface
    public void enableDebug(boolean aEnable) {
        XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING, aEnable);
    }

    @JavascriptInterface
    public String getPlatform() {
        return "android";
    }
}
