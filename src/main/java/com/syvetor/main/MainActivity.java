/*
 * Hosts the app in a single frame built in code. A fresh launch that the main business service
 * allows shows a splash screen; when it ends, the service's permission request runs, and either
 * answer leads to showMainPage. showMainPage adds the drama main fragment once, removes the splash
 * and reports launch finished. Recreations, and launches without a splash, go straight to
 * showMainPage. Lifecycle, intent and result calls, and the final release, are all forwarded to
 * the same service.
 */
package com.syvetor.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.main.IMainBusinessService;
import com.syvetor.drama.main.DramaMainFragment;
import com.syvetor.main.view.SplashScreen;

import unnamed.PermissionCallback;

/**
 * 启动页面：先展示启动页，结束后展示主业务提供的主界面（短剧主页及其各个标签页）
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG_MAIN = "main";

    private IMainBusinessService mainService;
    private FrameLayout contentView;
    private SplashScreen splashScreen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainService = ComponentManager.Companion.getInstance().getMainBusinessService();

        contentView = new FrameLayout(this);
        // The fragment transaction in showMainPage needs this id to find the container.
        contentView.setId(View.generateViewId());
        setContentView(contentView);

        mainService.onActivityCreated(this, savedInstanceState);
        mainService.onIntentReceived(this, getIntent());

        // A restored activity skips the splash, so recreation does not replay it.
        if (savedInstanceState == null && mainService.shouldShowSplash()) {
            // 启动页全屏，主界面再恢复透明状态栏
            mainService.applyDarkStatusBar(this);
            splashScreen = new SplashScreen(this);
            contentView.addView(splashScreen, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The splash calls requestPermission when it ends; until then the main page is not
            // added.
            splashScreen.start(this::requestPermission);
        } else {
            showMainPage();
        }
    }

    /**
     * 启动页结束：主业务服务按需打开权限页，有了结果再展示主界面
     */
    private void requestPermission() {
        mainService.requestPermission(new PermissionCallback() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onGranted() {
                // The main page opens whichever answer comes.
                showMainPage();
            }

            @Override
            public void onDenied() {
                showMainPage();
            }
        });
    }

    /**
     * 权限有了结果（或不经启动页）：展示主界面并通知启动完成
     */
    private void showMainPage() {
        // The permission answer can arrive after the activity has started closing, and in that
        // case nothing is added.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // The tag lookup keeps a fragment that the fragment manager restored after recreation from
        // being added twice.
        if (getSupportFragmentManager().findFragmentByTag(TAG_MAIN) == null) {
            // The commit runs at once and does not throw after the state is saved, so the fragment
            // exists when the calls below run.
            getSupportFragmentManager().beginTransaction()
                    .add(contentView.getId(), new DramaMainFragment(), TAG_MAIN)
                    .commitNowAllowingStateLoss();
        }
        if (splashScreen != null) {
            contentView.removeView(splashScreen);
            splashScreen = null;
        }
        mainService.setupStatusBar(this);
        mainService.onMainActivityShow(this);
        // This is reported on every call of showMainPage, including recreations that skip the
        // splash.
        ComponentManager.Companion.getInstance().getMainProvider().onLaunchFinished();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mainService.onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainService.onResumed(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates getIntent before the service sees the new intent.
        setIntent(intent);
        mainService.onIntentReceived(this, intent);
        mainService.onMainActivityShow(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mainService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_MAIN);
        // The fragment gets the back key first; the default back handling runs only when it
        // declines.
        if (fragment instanceof DramaMainFragment && ((DramaMainFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service is released only when the activity is truly finishing, not when it is
        // destroyed to be recreated.
        if (isFinishing()) {
            mainService.release();
        }
    }
}
