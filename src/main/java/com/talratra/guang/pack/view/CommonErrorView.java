/*
 * Vertical, centred layout built in code, with a fixed network-error message above a retry button.
 * The button does nothing until a listener is set through setRefrshBtClickListner.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * The error state of the SDK's pages: the error message and a button that loads again.
 */
public class CommonErrorView extends LinearLayout {

    private final Button mRefreshButton;

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView message = new TextView(context);
        message.setText(R.string.content_sdk_error_message_network_error);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mRefreshButton = new Button(context);
        mRefreshButton.setText(R.string.content_sdk_error_retry);
        // Both children wrap their content, so the centred gravity places them together in the
        // middle of the view.
        addView(mRefreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefrshBtClickListner(OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }
}
