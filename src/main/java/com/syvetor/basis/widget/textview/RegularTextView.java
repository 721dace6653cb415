/*
 * Text view that replaces the typeface from XML with the default font in normal style.
 */
package com.syvetor.basis.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that always draws in the regular (not bold) weight of the default font.
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        this(context, null);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so it overrides a textStyle or fontFamily from the attributes; a later
        // setTypeface call can still change it.
        setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }
}
