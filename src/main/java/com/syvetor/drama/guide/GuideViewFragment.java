/*
 * Shows a one-time guide overlay that highlights a target view and dismisses itself on a back
 * press or a mask tap. The factory stores a result callback, and the caller then supplies the
 * holder event (only the first one is kept) and the enable flags before the fragment starts.
 * onViewCreated binds the GuideView and its mask listener. The first onStart shows the guide and,
 * if enabled, lays a spotlight view over the target at the target's screen position. Every
 * dismissal path reports to the callback first and then runs removeMySelf, which records the guide
 * as shown, stops the spotlight and removes the fragment at once.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.LightAnimatorView;

import unnamed.DramaEventTracker;
import unnamed.DramaHolderBUIDoneEvent;
import unnamed.ResultCallback2;
import unnamed.StringDecoder;

public class GuideViewFragment extends LayoutBaseFragment {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private ResultCallback2<Boolean> clickLookMoreRunnable;
    private DramaHolderBUIDoneEvent mDramaHolderBUIDone;
    private GuideView guideView;
    private boolean isShowing;
    /**
     * 返回键是否有响应
     */
    private boolean enableBackPressed = true;
    private boolean enableDismissByClickTheMask = true;
    /*聚光灯效果*/
    private LightAnimatorView lightAnimatorView = null;
    private boolean enableLightAnimator = true;

    /**
     * 获取target的位置
     */
    private int[] getTargetViewPosition(View targetView) {
        // Returns null while the target has no size yet, for example before layout, and
        // addLightAnimatorView then skips the spotlight; otherwise index 0 holds the screen x and
        // index 1 the screen y.
        int[] position = new int[2];
        if (targetView.getWidth() > 0 && targetView.getHeight() > 0) {
            targetView.getLocationOnScreen(position);
            return position;
        } else {
            return null;
        }
    }

    public static GuideViewFragment newInstance(ResultCallback2<Boolean> clickLookMoreRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return fragment;
    }

    private void removeMySelf() {
        // Marks the guide as shown before tearing down, so the flag is set even if the removal
        // below fails.
        UserUtil.INSTANCE.setGuideShown(true);
        stopLightAnimator();
        // commitNowAllowingStateLoss removes the fragment synchronously and also works after the
        // host state has been saved.
        getParentFragmentManager()
                .beginTransaction()
                .remove(GuideViewFragment.this)
                .commitNowAllowingStateLoss();
    }

    //展示引导区域
    private void showGuideView() {
        // If no holder was set before the first onStart, nothing appears, and because isShowing is
        // already true, later starts do not retry.
        if (mDramaHolderBUIDone == null) {
            return;
        }
        guideView.setDramaHolder(mDramaHolderBUIDone);
        if (enableLightAnimator && mDramaHolderBUIDone.targetView != null) {
            addLightAnimatorView(mDramaHolderBUIDone.targetView, getTargetViewPosition(mDramaHolderBUIDone.targetView));
            startLightAnimator();
        }
        guideView.show();
        // Called only after the guide is visible, and skipped entirely when there is no holder.
        DramaEventTracker.trackActivityPause();
    }

    private void startLightAnimator() {
        if (this.lightAnimatorView != null) {
            lightAnimatorView.setVisibility(View.VISIBLE);
            lightAnimatorView.playAnimations();
        }
    }

    private void stopLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.stopAnimation();
        }
    }

    /**
     * Reuses one LightAnimatorView, sized to the target and offset by margins equal to the
     * target's screen coordinates, so a target at (40, 300) gets leftMargin 40 and topMargin 300
     * inside the fragment's root.
     */
    public void addLightAnimatorView(View targetView, int[] targetViewPosition) {
        if (targetViewPosition == null) {
            return;
        }
        if (lightAnimatorView == null) {
            lightAnimatorView = new LightAnimatorView(getContext());
        }
        FrameLayout.MarginLayoutParams params = new FrameLayout.MarginLayoutParams(targetView.getWidth(), targetView.getHeight());
        params.topMargin = targetViewPosition[1];
        params.leftMargin = targetViewPosition[0];

        // The view is detached from any earlier parent first, because addView rejects a child that
        // already has a parent.
        ViewParent viewParent = lightAnimatorView.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeViewInLayout(lightAnimatorView);
        }

        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(lightAnimatorView, params);
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    @Override
    public boolean onBackPressed() {
        // The back key is always consumed by returning true; when disabled it is swallowed without
        // dismissing, and otherwise the callback receives TRUE before removal.
        if (!enableBackPressed) {
            return true;
        } else {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(Boolean.TRUE);
            }
            removeMySelf();
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLightAnimator();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isShowing guard keeps the guide from being shown again on each stop/start cycle.
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // The flag from the guide is forwarded to the callback unchanged. Removal then happens
        // whenever mask dismissal is enabled, and otherwise only when the flag is false.
        guideView.setOnMaskClickListener(aBoolean -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(aBoolean);
            }
            //当点击了mask 要被removeMySelf
            if (enableDismissByClickTheMask) {
                removeMySelf();
            } else {
                if (aBoolean == false) {
                    removeMySelf();
                }
            }
        });
    }

    public void setDramaHolderBUIDone(DramaHolderBUIDoneEvent targetView) {
        // Only the first holder is kept; later calls are ignored, so a holder cannot be replaced
        // once set.
        if (this.mDramaHolderBUIDone == null) {
            this.mDramaHolderBUIDone = targetView;
        }
    }

    public void setEnableBackPressed(boolean enableBackPressed) {
        this.enableBackPressed = enableBackPressed;
    }

    /**
     * 设置是否响应mask点击事件
     */
    public void setEnableDismissByClickTheMask(boolean enableDismissByClickTheMask) {
        this.enableDismissByClickTheMask = enableDismissByClickTheMask;
    }
}
