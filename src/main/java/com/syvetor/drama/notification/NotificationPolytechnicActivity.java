/*
 * Handles a tap on the drama notification without a visible screen of its own. When the intent
 * carries the decoded action, it reports a click event with the text held by the current
 * notification view, then opens the play page. If the main screen is still launching, it waits for
 * the launch result first. Every path collapses the notification panel and finishes inside
 * onCreate. jumpToDramaPagePlay chooses the target in this order: the history id, the current
 * drama, the cached drama, and otherwise a plain app launch.
 */
package com.syvetor.drama.notification;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import unnamed.AppHelper;
import unnamed.AppUtils2;
import unnamed.DramaItem;
import unnamed.MainThreadRunner;
import unnamed.NotificationUtils;
import unnamed.OrientationFixer;
import unnamed.PushEventTracker;
import unnamed.ResultCallback2;
import unnamed.StringDecoder;
import unnamed.ie0;
import unnamed.m80;

public class NotificationPolytechnicActivity extends AppCompatActivity {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        //sensor上报  按钮触发才上报
        Intent intent = getIntent();
        String action = intent.getAction();
        // Any other action skips tracking and navigation, and only collapses the panel and
        // finishes.
        if(StringDecoder.decode(new byte[]{},
                new byte[]{}
                        ).equals(action)){
            // With no notification view, the click is not reported, but navigation still runs.
            IDramaNotificationRemoteViews manager = DramaNotificationManagement.getInstance().getRemoteViews();
            if(manager != null){
                String element = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                PushEventTracker.trackPushWithElement(manager.title,
                        manager.subTitle,
                        element,
                        manager.hiddenText
                );
            }
            if(!ComponentManager.Companion.getInstance().getMainProvider().isLaunching()) {
                jumpToDramaPagePlay();
            }else {
                //界面完成加载回调 结束后取消注册
                ComponentManager.Companion.getInstance().getMainProvider().addLaunchListener(new ResultCallback2<Boolean>() {

                    private void jumpAfterDelay() {
                        jumpToDramaPagePlay();
                    }

                    @Override
                    public void onResult(Boolean t) {
                        if(!t){
                            MainThreadRunner.postDelayed(this::jumpAfterDelay,100L);
                        }
                        ComponentManager.Companion.getInstance().getMainProvider().removeLaunchListener(this);
                    }
                });
            }

        }

        //收起通知栏
        NotificationUtils.collapsePanels(AppHelper.getApplication());
        // Finishes at once, while any navigation still runs later through the posted or
        // asynchronous callbacks.
        finish();
    }


    //先使用最新的id 为null 再使用当前播放的短剧 为null 再使用缓存的短剧 都为null 则启动应用
    private void jumpToDramaPagePlay() {
        // The callback receives the latest history drama id, or null when there is none, and
        // always returns null.
        DataCenter.Companion.getInstance().requestDramaListHistoryOnlyID(new ie0<String, m80>() {
            @Override
            public m80 invoke(String s) {
                if (s != null) {
                    // The route carries the id, an int flag of 1 and a fixed decoded string extra.
                    Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                                            new byte[]{})).withString(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    s).withInt(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{})
                            );
                    // If DramaPlayActivity is not already in the back stack, one more string extra
                    // and int flag are added.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        ).withInt(StringDecoder.decode(new byte[]{},
                                new byte[]{}), 1);
                    }
                    // Navigation is posted to the main thread instead of being run inside the
                    // callback.
                    MainThreadRunner.post(postcard::navigation);
                } else {
                    DramaItem presentDrama = DataCenter.Companion.getInstance().getCurrentDrama();
                    if (presentDrama == null) {
                        //使用缓存的短剧
                        presentDrama = DataCenter.Companion.getInstance().getCachedDrama();
                    }
                    if (presentDrama != null) {
                        Postcard postcard = ARouter.getInstance().build(StringDecoder.decode(new byte[]{},
                                        new byte[]{})).withString(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                String.valueOf(presentDrama.getDramaId())).withInt(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                1).withString(StringDecoder.decode(new byte[]{},
                                        new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{},
                                            new byte[]{}
                                    ))
                                    .withInt(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), 1);
                        }
                        MainThreadRunner.post(postcard::navigation);
                    } else {
                        //无可用短剧 启动应用
                        AppUtils2.launchApp(AppHelper.getApplication(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }
}
