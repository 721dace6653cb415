/*
 * Two follow-ups after the dialog: open or install the app visibly, or do it silently.
 */
package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/**
 * 下载类广告弹框之后的回调：按弹框结果打开或安装应用
 */
public interface AppActionCallback {

    void onOpenOrInstall(GdtApkType.Type type);

    void onOpenOrInstallSilently(GdtApkType.Type type);
}
