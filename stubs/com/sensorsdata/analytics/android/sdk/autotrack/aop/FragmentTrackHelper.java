// Stand-in for the sensors analytics SDK's FragmentTrackHelper: the fragment lifecycle hooks its build
// plugin puts in fragments; they record their arguments (see AutoTrackRecorder) and do nothing else.
package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.AutoTrackRecorder;

public final class FragmentTrackHelper {
    private FragmentTrackHelper() {
    }

    public static void onFragmentViewCreated(Object fragment, View rootView, Bundle savedInstanceState) {
        AutoTrackRecorder.record("onFragmentViewCreated", fragment, rootView, savedInstanceState);
    }

    public static void trackFragmentResume(Object fragment) {
        AutoTrackRecorder.record("trackFragmentResume", fragment);
    }

    public static void trackFragmentPause(Object fragment) {
        AutoTrackRecorder.record("trackFragmentPause", fragment);
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
        AutoTrackRecorder.record("trackFragmentSetUserVisibleHint", fragment, isVisibleToUser);
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
        AutoTrackRecorder.record("trackOnHiddenChanged", fragment, hidden);
    }
}
