/*
 * Describes the view side of the Xiaoman module. It supplies a fragment, accepts a loading
 * listener through AdViewProvider and an extra-function listener, and handles destruction and back
 * presses. SimpleXiaomanFragment implements all of this as a do-nothing placeholder.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import unnamed.AdViewProvider;
import unnamed.ExtraFunctionListener;
import unnamed.LoadingListener;

/**
 * 小漫模块 视图
 */
public interface XiaomanFragment extends AdViewProvider {

    void setExtraFunction(ExtraFunctionListener extraFunctionListener);

    /**
     * 销毁
     */
    void destroy();

    /**
     * 处理返回事件
     *
     * @return 是否处理事件成功
     */
    boolean backPressed();

    Fragment getNativeFragment();

    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public void setExtraFunction(ExtraFunctionListener extraFunctionListener) {

        }

        @Override
        public void setLoading(LoadingListener loadingListener) {

        }

        @Override
        public void destroy() {

        }

        /**
         * Always reports the back press as not handled.
         */
        @Override
        public boolean backPressed() {
            return false;
        }

        /**
         * Creates a new, empty Fragment on every call, so two calls never return the same
         * instance.
         */
        @Override
        public Fragment getNativeFragment() {
            return new Fragment();
        }

    }
}
