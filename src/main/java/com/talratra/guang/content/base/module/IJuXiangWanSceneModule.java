/*
 * Declares the entry points for a JuXiangWan scene: choosing the label to show, starting the SDK
 * with an Activity and a SceneConfig, and registering a SceneListener. DefaultModule is a fallback
 * in which every method ignores its arguments and logs ERROR_MSG through
 * LogUtils.logErrorDetailed. Because DefaultModule keeps no state, a caller holding an
 * IJuXiangWanSceneModule can call these methods in any order without a null check.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.model.SceneConfig;
import com.talratra.guang.content.base.scene.integral.jxw.JuXiangWanLabel;

import unnamed.AppBootstrap;
import unnamed.LogUtils;
import unnamed.SceneListener;
import unnamed.StringDecoder;

@Keep
public interface IJuXiangWanSceneModule extends AppBootstrap {

    void setShowModule(JuXiangWanLabel sceneLabel);

    void startSdk(Activity context, SceneConfig config);

    void setListener(SceneListener listener);

    /**
     * Fallback implementation: none of its methods starts anything, stores the label or keeps the
     * listener, so this module never calls back a listener passed to setListener.
     */
    @Keep
    final class DefaultModule extends DefaultCode implements IJuXiangWanSceneModule {

        /**
         * Computed once when DefaultModule is loaded and shared by all three methods as their log
         * message.
         */
        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public void setShowModule(JuXiangWanLabel sceneLabel) {
            long startTime = System.currentTimeMillis();
            
            LogUtils.logErrorDetailed(ERROR_MSG);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1715240151005L) {
                System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void startSdk(Activity context, SceneConfig config) {
            long startTime = System.currentTimeMillis();
            
            LogUtils.logErrorDetailed(ERROR_MSG);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1715240151005L) {
                System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void setListener(SceneListener listener) {
            long startTime = System.currentTimeMillis();
            
            LogUtils.logErrorDetailed(ERROR_MSG);
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1715240151005L) {
                System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
