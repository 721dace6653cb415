/*
 * Builds the splash view in code: a white layer that catches clicks, with the app icon and name
 * centered. start chooses how the wait begins. If AppSettings2 already reports the preference set,
 * finish is posted after SHOW_MILLIS; otherwise the view subscribes to EventBus and posts the same
 * delay once a SettingsChangedEvent arrives. finish runs the callback only once and drops the
 * subscription, and detaching from the window cancels pending posts and the subscription.
 */
package com.syvetor.main.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daldetor.xlys.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings2;
import unnamed.SettingsChangedEvent;

/**
 * 启动页：展示应用图标和名称；启动初始化完成（隐私设置已生效）后停留片刻再结束，
 * 初始化未完成时等待设置变更事件
 */
public class SplashScreen extends FrameLayout {

    /** 启动页最短展示时长 */
    public static final long SHOW_MILLIS = 800L;

    /**
     * The handler runs on the main looper, so the delayed finish runs on the UI thread, and its
     * single queue is what onDetachedFromWindow clears.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable finishAction;
    /**
     * Keeps finish from running the callback a second time, e.g. when more than one settings event
     * has posted a finish.
     */
    private boolean finished;

    public SplashScreen(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        // Being clickable stops taps from reaching the views beneath while the splash is up.
        setClickable(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        // 96 dp converted to pixels, e.g. 288 px at density 3.0.
        int iconSize = (int) (96 * getResources().getDisplayMetrics().density);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.mipmap.business_app_icon);
        content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        TextView name = new TextView(context);
        name.setText(R.string.app_name);
        name.setTextColor(Color.BLACK);
        name.setTextSize(20);
        name.setGravity(Gravity.CENTER);
        content.addView(name, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * 开始展示，结束时回调 onFinish
     */
    public void start(Runnable onFinish) {
        finishAction = onFinish;
        if (AppSettings2.getInstance().isPrefSet()) {
            handler.postDelayed(this::finish, SHOW_MILLIS);
        } else {
            // The subscriber is sticky, so a SettingsChangedEvent posted as sticky before this
            // point is delivered on registering and the wait still ends.
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSettingsChanged(SettingsChangedEvent event) {
        // Each event posts a new delayed finish; the finished flag makes every one after the first
        // do nothing.
        handler.postDelayed(this::finish, SHOW_MILLIS);
    }

    private void finish() {
        if (finished) {
            return;
        }
        finished = true;
        // Unregisters here as well as on detach, because the view may stay attached after it has
        // finished.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (finishAction != null) {
            finishAction.run();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null token removes every pending post, including a finish that has not run yet.
        handler.removeCallbacksAndMessages(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
