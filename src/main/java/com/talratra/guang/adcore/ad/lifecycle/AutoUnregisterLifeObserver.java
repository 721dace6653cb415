/*
 * Removes itself on ON_DESTROY, but only from the lifecycle handed in through setLifecycle; it
 * never uses the event's source to find one.
 */
package com.talratra.guang.adcore.ad.lifecycle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer that removes itself from its lifecycle once the owner is destroyed.
 */
public class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    private Lifecycle mLifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
    }

    /**
     * Subclasses that override this must call super, or the removal on destroy is lost.
     */
    @CallSuper
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Clearing the field after removal turns a second ON_DESTROY into a no-op. With no
        // lifecycle set, nothing is removed.
        if (event == Lifecycle.Event.ON_DESTROY && mLifecycle != null) {
            mLifecycle.removeObserver(this);
            mLifecycle = null;
        }
    }
}
