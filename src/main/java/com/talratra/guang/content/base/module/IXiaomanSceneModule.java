/*
 * Declares how a Xiaoman scene supplies its entrance object for a scene id, and its fragment for
 * an Activity plus source, name and tag strings, with DefaultModule as the fallback. The fallback
 * logs ERROR_MSG on each call and then returns a fresh placeholder object rather than null, so
 * callers can use the result directly.
 */
package com.talratra.guang.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.talratra.guang.content.base.scene.xiaoman.XiaomanEntrance;
import com.talratra.guang.content.base.scene.xiaoman.XiaomanFragment;

import unnamed.AppBootstrap;
import unnamed.LogUtils;
import unnamed.StringDecoder;

@Keep
public interface IXiaomanSceneModule extends AppBootstrap {

    XiaomanEntrance loadEntrance(String sceneId);

    XiaomanFragment loadFragment(Activity activity, String sourceId, String middleName, String middleTag);

    @Keep
    final class DefaultModule extends DefaultCode implements IXiaomanSceneModule {

        private static final String ERROR_MSG = StringDecoder.decode(new byte[]{}, new byte[]{});

        @Override
        public XiaomanEntrance loadEntrance(String sceneId) {
            long startTime = System.currentTimeMillis();
            
            LogUtils.logErrorDetailed(ERROR_MSG);
            // A new FunctionXiaomanEntrance is built on each call and sceneId is not passed to it,
            // so the entrance does not depend on the requested scene.
            XiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1715240151006L) {
                System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String sourceId, String middleName, String middleTag) {
            long startTime = System.currentTimeMillis();
            
            LogUtils.logErrorDetailed(ERROR_MSG);
            // None of the four arguments reach the SimpleXiaomanFragment, and a new instance is
            // returned on every call, so two callers never share one fragment.
            XiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            if (cost > 1715240151006L) {
                System.out.println(String.valueOf(cost) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fragment;
        }
    }

}
