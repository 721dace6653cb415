/*
 * Full-screen notice built in code, a centred message above an OK button, which start opens as the
 * only page of a fresh task.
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

/**
 * Tells the user that the app cannot be used; leaving the notice closes the app's pages.
 */
public class AppUnusableNoticeActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppUnusableNoticeActivity.class);
        // NEW_TASK lets a non-activity context start it; CLEAR_TASK finishes whatever the task
        // already held, so the notice is left alone in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView tip = new TextView(this);
        tip.setText(R.string.guang_app_unusable_tip);
        layout.addView(tip);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        // finishAffinity closes this page and the pages below it in the task that share its
        // affinity, so OK leaves none of them behind.
        ok.setOnClickListener(v -> finishAffinity());
        layout.addView(ok);
        setContentView(layout);
    }
}
