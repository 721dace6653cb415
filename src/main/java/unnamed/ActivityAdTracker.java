/*
 * A lazily created singleton that listens to every activity lifecycle event in the app and wraps
 * the content of chosen activities in a ProxyAdFrameLayout. Rules are lists of substrings stored
 * under string keys. When an activity is created, every key with a substring found in its local
 * class name is recorded as matched. When it resumes, any hit wraps the decor view's children once
 * per class name. Destroying an activity clears its wrapped mark and the touch-stall flag. The
 * class also keeps a per-key set of seen values and a stall flag fed by recordTouch.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The lifecycle callbacks start only after the first getInstance call, because the private
 * constructor is what registers them.
 */
public class ActivityAdTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * This field is volatile so that the double-checked locking in getInstance never hands out a
     * partly built instance.
     */
    private static volatile ActivityAdTracker instance;
    /**
     * This flag is set by recordTouch when the same non-zero point repeats. Only forgetActivity
     * clears it, and it does so when any activity is destroyed.
     */
    private boolean touchStalled;   // 触点停滞标记
    /**
     * These start at 0,0, so a first touch can never count as a repeat.
     */
    private float lastX, lastY;  // 上次触摸坐标
    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds the local class names whose decor view is already wrapped, so a later resume of the
     * same class skips the wrapping.
     */
    public HashSet<String> decoratedActivities = new HashSet<>();
    // 已被页面命中的规则 key
    private HashSet<String> matchedActivities = new HashSet<>();
    /**
     * Maps a rule key to the substrings tested against local class names. ConcurrentHashMap
     * rejects null keys and values, so a null list never gets stored.
     */
    private ConcurrentHashMap<String, ArrayList<String>> activityRules = new ConcurrentHashMap<>();

    /**
     * Utils.getApp() must already return the application, or registration fails when the singleton
     * is first created.
     */
    private ActivityAdTracker() {
        Utils.getApp().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long start = System.currentTimeMillis();
        try {
            // An exception thrown while matching is swallowed, so activity creation carries on.
            matchActivityRules(activity);
        } catch (Exception ignored) {

        }
        if (System.currentTimeMillis() - start > 1715240145722L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1715240145722L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long start = System.currentTimeMillis();
        // Runs on every resume. The decoratedActivities check keeps the decor view from being
        // wrapped twice.
        decorateActivity(activity);
        if (System.currentTimeMillis() - start > 1715240145722L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1715240145722L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1715240145722L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() - start > 1715240145723L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long start = System.currentTimeMillis();
        try {
            // Any failure while clearing state is ignored.
            forgetActivity(activity);
        } catch (Exception ignored) {

        }
        if (System.currentTimeMillis() - start > 1715240145723L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps each key to the values markSeen has recorded under it.
     */
    private ConcurrentHashMap<String, HashSet<String>> seenKeys = new ConcurrentHashMap<>();



    /**
     * 清除 activity
     */
    private void forgetActivity(Activity activity) {

        long t = System.currentTimeMillis();
        String localClassName = activity.getLocalClassName();
        // The stall flag is cleared when any activity is destroyed, not only a wrapped one.
        touchStalled = false;
        // The mark is kept by class name. Destroying one instance therefore clears it for every
        // live instance of that class, and the next resume wraps again.
        decoratedActivities.remove(localClassName);

        if (System.currentTimeMillis() - t > 1715240145723L) {
            System.out.println(System.currentTimeMillis()-t + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    public static ActivityAdTracker getInstance() {
        long a = System.currentTimeMillis();

        // The first check avoids locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (ActivityAdTracker.class) {
                if (instance == null) instance = new ActivityAdTracker();
            }
        }

        if (System.currentTimeMillis() - a > 1715240145722L) {
            System.out.println(System.currentTimeMillis()-a + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * 页面命中规则时，用 ProxyAdFrameLayout 包裹 DecorView 的子视图
     */
    private void decorateActivity(Activity activity) {

        long s = System.currentTimeMillis();


        String localClassName = activity.getLocalClassName();
        boolean activityMet = false;
        // The search stops at the first hit. For example, the rule "Main" hits "ui.MainActivity",
        // because contains() matches anywhere in the name.
        for (ArrayList<String> rules : activityRules.values()) {
            if(null == rules) continue;
            for (String rule : rules) {
                if (activity.getLocalClassName().contains(rule)) {
                    activityMet = true;
                    break;
                }
            }
            if (activityMet == true) break;
        }
        if (activityMet == false) {
            if(System.currentTimeMillis() - s > 1715240145723L){
                System.out.println((System.currentTimeMillis() - s)+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A class name already in the set is not wrapped again. This keeps the decor view from
        // gaining a second proxy layer.
        if (!decoratedActivities.contains(localClassName)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup decorView = (ViewGroup) window.getDecorView();
                if (decorView != null) {
                    FrameLayout proxyLayout = new ProxyAdFrameLayout(activity);
                    // The loop walks backwards so each removal leaves the indices still to visit
                    // unchanged. Children are appended to the proxy in reverse of their original
                    // order.
                    for (int j = decorView.getChildCount() - 1; j >= 0; --j) {
                        View child = decorView.getChildAt(j);
                        if (child == null) continue;
                        // A view can have only one parent, and addView throws if the child is
                        // still attached, so it must be removed first.
                        decorView.removeView(child);
                        proxyLayout.addView(child);
                    }
                    // The proxy becomes the decor view's child, holding all its former children,
                    // so it sits between the window root and the original content.
                    decorView.addView(proxyLayout);
                }
            }
            // The name is recorded even when the window or decor view was null, so that case is
            // not retried on later resumes.
            decoratedActivities.add(localClassName);
        }

        long a = System.currentTimeMillis() - s;
        if(a > 1715240145723L){
            System.out.println(a+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    private void matchActivityRules(Activity activity) {

        long start = System.currentTimeMillis();

        // Every matching key is added; the scan does not stop at the first hit. For example, with
        // keys A:["Main"] and B:["Activity"], "ui.MainActivity" adds both A and B.
        for (Map.Entry<String, ArrayList<String>> entry : activityRules.entrySet()) {
            ArrayList<String> rules = entry.getValue();
            if (rules == null) continue;
            for (String rule : rules) {
                if (activity.getLocalClassName().contains(rule)) {
                    // Keys enter matchedActivities only here, so removeRule accepts a key only
                    // after a matching activity has been created since the key was last put.
                    matchedActivities.add(entry.getKey());
                }

            }
        }
        if (System.currentTimeMillis() - start > 1715240145723L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断触点是否停滞
     */
    public boolean isTouchStalled() {
        long start = System.currentTimeMillis();
        boolean val = touchStalled;
        if (System.currentTimeMillis() - start > 1715240145723L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * 记录 key 下的值，值已存在时返回 true
     */
    public boolean markSeen(String key, String value) {
        long start = System.currentTimeMillis();

        // A null or empty value records nothing and returns false.
        if (TextUtils.isEmpty(value)) {
            if (System.currentTimeMillis() - start > 1715240145723L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            HashSet<String> values = this.seenKeys.get(key);
            // The first value under a key creates its set. The call reports false because the
            // value was not seen before.
            if (values == null) {
                values = new HashSet<>();
                values.add(value);
                this.seenKeys.put(key, values);
                if (System.currentTimeMillis() - start > 1715240145723L) {
                    System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // HashSet.add returns false for a value already present. For example,
            // markSeen("k","a") twice returns false and then true.
            boolean alreadySeen = !values.add(value);
            if (System.currentTimeMillis() - start > 1715240145723L) {
                System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return alreadySeen;
        } catch (Throwable ignored) {

        }
        if (System.currentTimeMillis() - start > 1715240145723L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This is reached only after a Throwable, which is reported as not seen.
        return false;
    }

    /**
     * 记录触摸坐标，坐标连续相同且不为 0 时标记停滞
     */
    public void recordTouch(float x, float y) {
        long start = System.currentTimeMillis();
        // Uses exact float equality, and points on either axis at zero never count. For example,
        // (10,20) followed by (10,20) sets the flag, and it stays set until an activity is
        // destroyed.
        if (lastX == x && lastY == y && x != 0 && y != 0) {
            touchStalled = true;
        }

        lastX = x;
        lastY = y;
        if (System.currentTimeMillis() - start > 1715240145723L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除规则
     */
    public boolean removeRule(String key) {
        long start = System.currentTimeMillis();
        try {
            // A key that no created activity has matched returns false and keeps its rules. Only a
            // matched key has its rules removed.
            if (matchedActivities.contains(key)) {
                matchedActivities.remove(key);
                activityRules.remove(key);
            } else {
                if (System.currentTimeMillis() - start > 1715240145723L) {
                    System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() - start > 1715240145723L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 添加规则
     */
    public void putRule(String key, ArrayList<String> Lists) {
        long start = System.currentTimeMillis();
        try {
            // Clearing the matched mark means the new list must be matched by a newly created
            // activity before removeRule accepts the key. A null key or list makes put throw, and
            // that exception is swallowed.
            matchedActivities.remove(key);
            activityRules.put(key, Lists);
        } catch (Exception ignored) {
        }
        if (System.currentTimeMillis() - start > 1715240145723L) {
            System.out.println(System.currentTimeMillis() - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
