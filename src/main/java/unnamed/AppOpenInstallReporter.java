/*
 * Shows the ad SDK's open-or-install app dialog, keeps the integer it returns in a shared static
 * field, and turns that value into AppActionCallback calls and status events sent through
 * StatsReporter2. showOpenOrInstallDialog stores lastDialogResult, and the notify methods later
 * read it to choose INSTALL (result 1) or OPEN (any other value). A button click with which == 1
 * takes the silent path and any other value takes the normal path. Both paths end in
 * reportAppStatus with a dialog flag of 0 for silent and 1 for normal, while the dialog's own
 * outcome is reported with -100.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOpenInstallReporter {
    /**
     * Static, so every caller shares the most recent dialog result. Before the first
     * showOpenOrInstallDialog it holds -100, which the notify methods treat like any other non-1
     * value, that is as OPEN.
     */
    private static int lastDialogResult = -100;//返回的值，默认为非法值

    /**
     * Chooses INSTALL only when the stored result is exactly 1, and every other value, including 0
     * and the -100 default, yields OPEN. The status reported matches the choice, for example
     * result 2 leads to onOpenOrInstall(OPEN) and then reportAppStatus(2, 1).
     */
    private static void notifyOpenOrInstall(final AppActionCallback ac) {
        long start = System.currentTimeMillis();
        if (lastDialogResult == 1) {
            ac.onOpenOrInstall(GdtApkType.Type.INSTALL);
            reportAppStatus(1, 1);
        } else {
            ac.onOpenOrInstall(GdtApkType.Type.OPEN);
            reportAppStatus(2, 1);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240145496L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据上次弹框的结果回调打开或安装，并上报状态。
     *
     * @param ac 回调
     */
    public static void reportOpenOrInstall(final AppActionCallback ac) {
        long start = System.currentTimeMillis();
        notifyOpenOrInstall(ac);
        long end = System.currentTimeMillis();
        if (end - start > 1715240145496L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 显示选择打开/安装的对话框，并上报弹框结果。
     *
     * @param ac 回调
     */
    public static void showOpenOrInstallDialog(final AppActionCallback ac) {
        long start = System.currentTimeMillis();
        // Overwrites the shared result that the notify methods reached from the click handler
        // read.
        lastDialogResult = GDTAdSdk.getGDTAdManger()
                .showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
                    @Override
                    public void onButtonClick(int which) {
                        long callstart = System.currentTimeMillis();
                        // which == 1 selects the silent callback path, and any other button value
                        // selects the normal one.
                        if (which == 1) {
                            reportOpenOrInstallSilently(ac);
                        } else {
                            reportOpenOrInstall(ac);
                        }
                        long callend = System.currentTimeMillis();
                        if (callend - callstart > 1715240145495L) {
                            System.out.println(callend - callstart + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
        // Only case 0 triggers a callback here (NO_APP). Cases 1 and 2 only report the status and
        // leave the callback to the button click, and any other value reports nothing. A
        // dialogStatus of -100 marks these events as coming from the dialog result rather than
        // from a click.
        switch (lastDialogResult) {
            case 0:
                ac.onOpenOrInstall(GdtApkType.Type.NO_APP);
                reportAppStatus(0, -100);
                break;
            case 1:
                reportAppStatus(1, -100);
                break;
            case 2:
                reportAppStatus(2, -100);
                break;
            default:
                break;
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240145496L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a JSON object with two fields, the status and then the dialog flag, under keys
     * decoded at runtime. It dispatches the object as an event through the StatsReporter2 instance
     * bound to the application. On a JSONException the trace is printed and the event is dropped.
     */
    private static void reportAppStatus(int status, int dialogStatus) {
        long start = System.currentTimeMillis();
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            jsonObject2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), dialogStatus);
            StatsReporter2.getInstance(AppManager.getApplication()).dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240145496L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors notifyOpenOrInstall but calls onOpenOrInstallSilently and reports a dialog flag of
     * 0, for example result 1 leads to onOpenOrInstallSilently(INSTALL) and then
     * reportAppStatus(1, 0).
     */
    private static void notifyOpenOrInstallSilently(final AppActionCallback ac) {
        long start = System.currentTimeMillis();
        if (lastDialogResult == 1) {
            ac.onOpenOrInstallSilently(GdtApkType.Type.INSTALL);
            reportAppStatus(1, 0);
        } else {
            ac.onOpenOrInstallSilently(GdtApkType.Type.OPEN);
            reportAppStatus(2, 0);
        }
        long end = System.currentTimeMillis();
        if (end - start > 1715240145496L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Public entry to the silent path, and also what the dialog's which == 1 click runs.
     */
    public static void reportOpenOrInstallSilently(final AppActionCallback ac) {
        long start = System.currentTimeMillis();
        notifyOpenOrInstallSilently(ac);
        long end = System.currentTimeMillis();
        if (end - start > 1715240145496L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
