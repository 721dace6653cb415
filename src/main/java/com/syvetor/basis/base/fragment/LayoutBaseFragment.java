/*
 * Creates the fragment's view by inflating a layout supplied by the subclass, without attaching it
 * to the container, since the fragment manager adds the returned view itself.
 */
package com.syvetor.basis.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment whose view is the layout of {@link #layoutResID()}; subclasses bind it in onViewCreated.
 */
public abstract class LayoutBaseFragment extends BaseFragment {

    /** The layout of the fragment. */
    public abstract int layoutResID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the container still supplies the layout params for the inflated
        // root.
        return inflater.inflate(layoutResID(), container, false);
    }
}
