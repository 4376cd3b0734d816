// Crosswalk stand-in: Android's WebView shows the page.
package org.xwalk.core;

import android.content.Context;
import android.webkit.WebView;

public class XWalkView extends WebView {
    public XWalkView(Context aContext) {
        super(aContext);
    }

    /**
     * Ignores aContent, unlike Crosswalk's load.
     */
    public void load(String aUrl, String aContent) {
        loadUrl(aUrl);
    }

    public void onDestroy() {
        destroy();
    }
}
