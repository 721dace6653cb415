/*
 * Adds a debug menu group whose edit item takes an ad position id and asks the ad service to
 * create, load and then show that ad on the given activity. The typed value becomes the request's
 * JSON data. The loaded callback shows the ad through the component the service returned, and a
 * failure shows a toast that holds the id and the error message.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdCallback;
import unnamed.AdComponent;
import unnamed.AdRequest;
import unnamed.ToastUtil;

/**
 * 调试菜单：输入广告位id，加载完成后展示该广告
 */
public class DebugCreateJumpAd {

    public DebugModel getDebugModel(Activity activity) {
        DebugModelItem adItem = new DebugModelItemEditFac().createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
            @Override
            public String defaultValue() {
                return "";
            }

            @Override
            public String editDialogTitleShow() {
                return "Ad position id";
            }

            @Override
            public String rightButtonShow() {
                return "Show";
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                // Null or empty input returns false, and no request is made.
                if (TextUtils.isEmpty(value)) {
                    return false;
                }
                showAd(activity, value);
                // True only means the load was started; the outcome arrives later through the
                // callback.
                return true;
            }

            @Override
            public String showTitle() {
                return "Show ad";
            }
        });
        return DebugModel.newDebugModel(activity, "Ad").appendItem(adItem);
    }

    private static void showAd(Activity activity, String adId) {
        AdRequest request = new AdRequest();
        request.setContext(activity);
        request.setJsonData(adId);
        // The callback is created before createAd returns, so this one-slot array is how it
        // reaches the component that createAd hands back.
        final AdComponent[] holder = new AdComponent[1];
        holder[0] = ComponentManager.Companion.getInstance().getAdService().createAd(request, new AdCallback() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Does nothing if the component is not stored yet or the activity is finishing, so
                // no ad is shown on a closing page.
                if (holder[0] != null && !activity.isFinishing()) {
                    holder[0].showAd(activity, holder[0].getRequest());
                }
            }

            @Override
            public void onAdFailed(String errorMessage) {
                ToastUtil.show(activity, adId + ": " + errorMessage);
            }
        });
        // loadAd runs only after holder[0] is set, so even a load that reports back at once finds
        // the component; createAd must not return null here.
        holder[0].loadAd();
    }
}
