/*
 * Plugs an ad SDK into the AdBaseController lifecycle. onInitialize runs first: it stops if the
 * app sid from SdkConfig2 is empty, sets a per-process WebView data suffix, builds and starts
 * BDAdConfig only in processes whose name starts with the package name, calls markReady, then
 * starts MdidSdkHelper so that onOaidObtained logs the OAID. onActivityCreated later sets the
 * SDK's permission flags once, from the first activity while isRuntimeEnabled is true. canHandle
 * accepts only ad types 5 and 6, while isCompatible accepts every type.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.List;

public class BaiduAdProvider extends AdBaseController {

    private static final String appListFlagKey = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});
    private static final String channelName = StringDecoder.li1llI1ll(new byte[]{}, new byte[]{});

    /**
     * Requires API 23 because checkSelfPermission exists only from there. A check result other
     * than 0 (PERMISSION_GRANTED) means the permission is missing, and that is when the matching
     * MobadsPermissionSettings flag is set to true. Location is flagged if either of its two
     * permissions is missing.
     */
    @TargetApi(23)
    private void requestRuntimePermissions(Activity activity) {
        long startMs=System.currentTimeMillis();
        
        if (activity.checkSelfPermission(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})) != 0) {
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
        }
        if (activity.checkSelfPermission(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})) != 0) {
            MobadsPermissionSettings.setPermissionStorage(true);
        }
        if (activity.checkSelfPermission(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})) != 0 || activity.checkSelfPermission(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{})) != 0) {
            MobadsPermissionSettings.setPermissionLocation(true);
        }
        
        // The preferences file keeps the appListFlagKey boolean, so the value survives restarts.
        SharedPrefsHelper preferences = new SharedPrefsHelper(activity, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));

        // The app-list permission is only granted once per install
        String flagKey = BaiduAdProvider.appListFlagKey;
        boolean hasRequested = preferences.getBooleanWithDefault(flagKey, false);
        // The flag is saved before the SDK setting is changed, so setPermissionAppList(true) runs
        // on the first call only; every later call reads true and skips it.
        if (!hasRequested) {
            preferences.saveBoolean(flagKey, true);
            MobadsPermissionSettings.setPermissionAppList(true);
        }

        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
    }

    
    /**
     * Finds the calling process's name by matching its pid against ActivityManager's running
     * processes. Returns null if the context is null or if no entry matches.
     */
    private String getCurrentProcessName(Context context) {

        long startMs=System.currentTimeMillis();
        if (context == null) {long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
return null;
        }
        
        Object systemService = context.getSystemService(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
        
        ActivityManager manager = (ActivityManager) systemService;
        

        List<ActivityManager.RunningAppProcessInfo> processInfos = manager.getRunningAppProcesses();
        
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == android.os.Process.myPid()) {
            String processName = info.processName;
                long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
                    System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
return processName;
            }
        }
        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
return null;

    }

    /**
     * Builds BDAdConfig with getShareTitleResolved as the app name and isAutoPlayValue as the app
     * sid, using the application context, then starts it with init().
     */
    private void initBaiduSdk(Context context, SdkConfig2 config) {
        long startMs=System.currentTimeMillis();
        BDAdConfig adConfig = new BDAdConfig.Builder()
                .setAppName(config.getShareTitleResolved())
                .setAppsid(config.isAutoPlayValue())
                .build(context.getApplicationContext());

        adConfig.init();

        // Set to true on every init, whether or not the runtime permission is granted;
        // requestRuntimePermissions only ever sets flags to true.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);

        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
}

    /**
     * Callback for MdidSdkHelper.InitSdk. It logs the OAID at warn level only when a supplier is
     * passed.
     */
    private static void onOaidObtained(boolean supported, IdSupplier idSupplier) {
        long startMs=System.currentTimeMillis();
        
        if (idSupplier != null) {
            String oaid = idSupplier.getOAID();
            AppLog.warn(null, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + oaid);
        }
        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
}

    @Override
    public void onActivityCreated(Activity activity) {
        long startMs=System.currentTimeMillis();
        super.onActivityCreated(activity);
        // Permission flags are applied only for the first activity created while the flag is set.
        // Clearing it afterwards means later activities skip the check, even on devices below
        // Android M where nothing ran.
        if (isRuntimeEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestRuntimePermissions(activity);
            }
        }
        isRuntimeEnabled=false;
        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void onInitialize(Context context, SdkConfig2 config) {
        long startMs=System.currentTimeMillis();
        
        // With no app sid, the method logs an error and returns early, so neither the ad SDK nor
        // MdidSdkHelper is started and markReady is never called.
        if (TextUtils.isEmpty(config.isAutoPlayValue())) {
            AppLog.error(null, StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));
            long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
                System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
return;
        }
        String currentProcess = AppFileUtils.getProcessName(context);

        // WebView data directories must differ between processes on Android P and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The main process uses the default WebView directory. Any other process, such as
            // "pkg:remote", gets its own name as the suffix.
            if (!context.getPackageName().equals(currentProcess)) {
                WebView.setDataDirectorySuffix(currentProcess);
            }
        }

        
        // Prefix matching covers the main process and its ":name" subprocesses. markReady is
        // called only after initBaiduSdk returns.
        if (currentProcess != null && currentProcess.startsWith(context.getPackageName())) {
            initBaiduSdk(context, config);
            markReady();
        }
        try {
            // Runs whenever the app sid is present, in any process. The returned code is logged.
            // Catching Throwable means errors, as well as exceptions, from this library are
            // printed instead of stopping initialization.
            int code = MdidSdkHelper.InitSdk(AppContext2.getApplication(), true, (valid, idSupplier) -> {
                BaiduAdProvider.onOaidObtained(valid, idSupplier);
            });

            AppLog.info(StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}), StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}) + code);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
}

    @Override
    public boolean canHandle(int type) {
        long startMs=System.currentTimeMillis();
        // Only ad types 6 and 5 are handled; every other type returns false.
        boolean v1=type == 6 || type == 5;long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
return v1;
    }

    @Override
    public String getVendorName() {
        long startMs=System.currentTimeMillis();
        String v=channelName;long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
return v;

    }

    @Override
    public boolean isCompatible(int type) {
        long startMs=System.currentTimeMillis();
        long duration=System.currentTimeMillis()-startMs;if(duration>1715240145991L){
            System.out.println(duration+StringDecoder.li1llI1ll(new byte[]{}, new byte[]{}));}
return true;
    }
}
