/*
 * Relays the platform fragment callbacks into a LifecycleRegistry, so observers can follow the
 * host Activity through this fragment as a LifecycleOwner.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import android.app.Fragment;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * An invisible fragment added to an Activity so that ads can follow the Activity's lifecycle.
 */
public class LifecycleFragment extends Fragment implements LifecycleOwner {

    /**
     * Owned by this fragment; it stays INITIALIZED until onCreate sends it the first event.
     */
    private final LifecycleRegistry mRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The upward events go after super, so observers get ON_CREATE, ON_START and ON_RESUME
        // once the fragment has finished that step.
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onPause() {
        // The downward events go before super, mirroring the upward path, so observers get
        // ON_PAUSE, ON_STOP and ON_DESTROY while the fragment is still in its earlier state.
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // After this the registry is DESTROYED, which is the event AutoUnregisterLifeObserver
        // waits for to remove itself.
        mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
