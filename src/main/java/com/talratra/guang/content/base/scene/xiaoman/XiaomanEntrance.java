/*
 * Declares the entry point of the Xiaoman module. It loads materials and reports the result
 * through one of two callback interfaces, and it records click and exposure statistics both for
 * the page and for single materials. The nested implementation meets this contract with empty
 * method bodies.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.MaterialItem;

/**
 * 小漫模块入口
 *
 */
@Keep
public interface XiaomanEntrance {

    /**
     * 加载素材信息
     */
    void loadMaterial(MaterialListener listener);

    /**
     * 加载所有的素材信息
     */
    void loadMaterials(MaterialsListener listener);

    /**
     * 统计-页面点击
     */
    void statClick();

    /**
     * 统计-页面曝光
     */
    void statShow();

    /**
     * 统计-素材点击
     *
     * @param item 素材信息
     */
    void statClick(MaterialItem item);

    /**
     * 统计-素材曝光
     *
     * @param item 素材信息
     */
    void statShow(MaterialItem item);

    /**
     * Receives the result of loadMaterial: onSuccess is declared with a non-null item, and onError
     * carries a code and a message string.
     */
    @Keep
    interface MaterialListener {

        void onSuccess(@NonNull MaterialItem item);

        void onError(String code, String msg);
    }

    @Keep
    interface MaterialsListener {

        void onSuccess(@NonNull List<MaterialItem> materials);

        void onError(String code, String msg);
    }

    /**
     * Every method here is empty, so loadMaterial and loadMaterials never call their listener
     * back, and the statistics calls record nothing.
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(MaterialListener listener) {

        }

        @Override
        public void loadMaterials(MaterialsListener listener) {

        }

        @Override
        public void statClick() {

        }

        @Override
        public void statShow() {

        }

        @Override
        public void statClick(MaterialItem material) {

        }

        @Override
        public void statShow(MaterialItem material) {

        }
    }
}
