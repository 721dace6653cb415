/*
 * Makes the material library's internal FlowLayout available in this package, with its two
 * constructors and no other change.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out in rows, starting a new row when one is full (the material library's flow layout).
 */
public class FlowLayout extends com.google.android.material.internal.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
