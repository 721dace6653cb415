/*
 * Connects the GDT ad SDK to the AdBaseController framework. onInitialize finds an app id in the
 * config, passes it to GDTAdSdk.init and then marks the controller ready. On Android M and later,
 * onActivityCreated also asks for any runtime permissions the activity lacks. The class's one
 * field, appId, is written by onInitialize and read by getStoredAppId. canHandle accepts ad types
 * 6 and 12, isCompatible accepts only 6, and logStatus forwards the privacy-consent flag to
 * GlobalSetting.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通广告平台实现
 */
public class GdtPlatform extends AdBaseController {

    /**
     * Holds the id handed to GDTAdSdk.init; when onInitialize finds no non-empty id, it keeps
     * whatever empty value was read and init is skipped.
     */
    private String appId;

    /**
     * @param activity 所处的 Activity
     */

    @TargetApi(Build.VERSION_CODES.M)
    private void requestDangerousPermissions(Activity activity) {
        // Only permissions not yet granted are collected; each of the three checks adds at most
        // one name.
        List<String> permissionList = new ArrayList<>();

        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        int size = permissionList.size();
        // When nothing is missing, no request is made; request code 1024 identifies the result in
        // the activity's permission callback.
        if (size > 0) {
            String[] items = new String[permissionList.size()];
            permissionList.toArray(items);
            activity.requestPermissions(items, 1024);
        }
    }

    @Override
    public void logStatus(boolean flag) {
        // 设置同意隐私协议
        GlobalSetting.setAgreePrivacyStrategy(flag);
        AppLog.warn(null, getVendorName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + flag);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        super.onActivityCreated(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, which matches the
        // @TargetApi on the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestDangerousPermissions(activity);
        }
    }

    public String getStoredAppId() {
        AppLog.info(null, getVendorName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        return appId;
    }

    @Override
    public String getPlacementId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void onInitialize(Context context, SdkConfig2 config) {
        String appIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // 获取应用ID
        appId = config.getShowClose();
        // Fallback order is config.getShowClose() first, then entry 0 of the source list under
        // appIdKey; for example, an empty first value with the list ["a","b"] gives "a".
        if (TextUtils.isEmpty(appId)) {
            List<String> app_ids = config.getSourceList(appIdKey);
            if (app_ids != null && app_ids.size() > 0) {
                appId = app_ids.get(0);
            }
        }
        // Without an id, it logs an error and returns before init, so markReady is never reached
        // and the controller is not flagged ready.
        if (TextUtils.isEmpty(appId)) {
            AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // The settings are applied around init, and markReady runs last, so the controller is
        // flagged ready only after GDTAdSdk.init has returned.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        markReady();
    }

    @Override
    public boolean canHandle(int adType) {
        // Accepts types 6 and 12; isCompatible below narrows this to 6 alone.
        return adType == 6 || adType == 12;
    }

    @Override
    public int getPriority() {
        return 30002;
    }

    @Override
    public String getVendorName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isCompatible(int adType) {
        return adType == 6;
    }
}
