// Stand-in for the sensors analytics SDK's SensorsDataAutoTrackHelper: the auto-track hooks its build plugin
// puts after clicks and web loads; they record their arguments (see AutoTrackRecorder) and do nothing else.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class SensorsDataAutoTrackHelper {
    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        AutoTrackRecorder.record("trackViewOnClick", view);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        AutoTrackRecorder.record("trackDialog", dialog, which);
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
        AutoTrackRecorder.record("trackListView", parent, view, position);
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
        AutoTrackRecorder.record("trackTabLayoutSelected", listener, tab);
    }

    /** Called after the caller's own webView.loadUrl(url): records only. */
    public static void loadUrl2(View webView, String url) {
        AutoTrackRecorder.record("loadUrl2", webView, url);
    }

    /** Called after the caller's own webView.postUrl(url, data): records only. */
    public static void postUrl2(View webView, String url, byte[] postData) {
        AutoTrackRecorder.record("postUrl2", webView, url, postData);
    }
}
