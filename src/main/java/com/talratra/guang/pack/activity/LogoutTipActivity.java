/*
 * Shows a sign-out message with an OK button and remembers the instance created last in a static
 * weak reference. logoutOperating uses that reference to close the tip when the sign-out is
 * carried out from another page. onDestroy clears the reference only for its own instance.
 */
package com.talratra.guang.pack.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.R;

import java.lang.ref.WeakReference;

/**
 * Tells the user that the account was signed out.
 */
public class LogoutTipActivity extends Activity {

    /**
     * Weak, so the static field never keeps a closed page in memory; it holds the instance created
     * last.
     */
    private static WeakReference<LogoutTipActivity> sShowing;

    public static void start(Context context) {
        Intent intent = new Intent(context, LogoutTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The sign-out is being carried out from {@code activity}: the tip, if it is showing, closes.
     */
    public static void logoutOperating(Activity activity) {
        LogoutTipActivity showing = sShowing == null ? null : sShowing.get();
        // The caller itself is skipped, so when the tip itself carries out the sign-out it is not
        // finished here.
        if (showing != null && showing != activity) {
            showing.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sShowing = new WeakReference<>(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView tip = new TextView(this);
        tip.setText(R.string.guang_logout_tip);
        layout.addView(tip);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> finish());
        layout.addView(ok);
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here: if tips A and then B were created and A is
        // destroyed, the field keeps B.
        if (sShowing != null && sShowing.get() == this) {
            sShowing = null;
        }
        super.onDestroy();
    }
}
