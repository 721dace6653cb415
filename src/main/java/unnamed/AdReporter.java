/*
 * Writes diagnostic log lines through AppLog and forwards JSON reports over the network. Every
 * static report method first checks AppContext2.isDebugMode() and returns without logging when it
 * is false. Each one then builds a message from fixed text pieces and its arguments, and picks
 * info or error level from its flags. reportAdState also posts two delayed checks to the main
 * thread. reportAdIfNew uses the shared static set loadedAdIds so that each vendor tag is logged
 * only once. The class also has a lazily created singleton that holds one AdReportRequest. Its
 * instance methods pass JSON to that request with Volley listeners and put do-nothing listeners in
 * place of any null ones.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import com.android.volley.VolleyError;
import org.json.JSONObject;

public class AdReporter {

    // Vendor tags already logged, so each one is reported only once
    public static HashSet<String> loadedAdIds;

    /**
     * Returns without logging when the debug check fails or sdkConfig2 is null. Otherwise it logs
     * the scene and app-key state, the strategy with the user agent, the option flag, and whether
     * the app version matches the Android id. It then schedules two checks that run later on the
     * main thread.
     */
    public static void reportAdState(SdkConfig2 sdkConfig2) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (sdkConfig2 == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // The message has three parts: a fixed prefix, a piece chosen by whether getSceneId() is
        // 1, and a piece chosen by isAppKeyEnabled().
        String msg = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) +
                (sdkConfig2.getSceneId() == 1 ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})) +
                (sdkConfig2.isAppKeyEnabled() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // Only the pair of scene id 1 with the app key disabled is logged at info level. Any other
        // pair, such as scene id 2 or an enabled key, is logged as an error with an extra suffix
        // added to msg.
        if (sdkConfig2.getSceneId() == 1 && !sdkConfig2.isAppKeyEnabled()) {
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), msg);
        } else {
            AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), msg+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }

        String currentAgent = AppContext2.getUserAgent();
        // equals is called on the fixed string, so a null currentAgent counts as different and the
        // trailing suffix is added.
        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{})+sdkConfig2.getAdStrategy()+lil11lll.li1llI1ll(new byte[]{}, new byte[]{})+currentAgent+(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}).equals(currentAgent) ? "" : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})));
        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (sdkConfig2.isOptionEnabled() ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{})));

        String appVersion = AppContext2.getAppVersion(AppContext2.getApplication());
        String androidId = DeviceInfo.getAndroidId(AppContext2.getApplication());

        // equals is called on appVersion, so appVersion must be non-null here. A mismatch puts
        // both values into one error line, and a match logs only the version.
        if (!appVersion.equals(androidId)) {
            String errMsg = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + appVersion + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + androidId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
            AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), errMsg);
        } else {
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + appVersion);
        }

        // Runs on the main thread 5000 ms after this call and logs an error when
        // ActivityCheckManager.isEnabled(0) returns false. Nothing can cancel it once posted, so
        // it runs even if state changes in the meantime.
        ThreadUtils2.postDelayedMain(() -> {
            long taskStart = System.currentTimeMillis();
            if (!ActivityCheckManager.isEnabled(0)) {
                AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1715240145781L) {
                System.out.println(taskElapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }, 5000L);

        // A second check runs 60000 ms later and logs an error when the AdPreloadManager singleton
        // is not requesting at that moment. It runs independently of the 5000 ms check.
        ThreadUtils2.postDelayedMain(() -> {
            long taskStart = System.currentTimeMillis();
            if (!AdPreloadManager.getInstance().isRequesting()) {
                AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1715240145781L) {
                System.out.println(taskElapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
        }, 60000L);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs errCode and errMsg on one info line, with extra text added only for some codes. Outside
     * debug mode it returns without doing anything.
     */
    public static void reportErrorCode(int errCode, String errMsg) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String extMsg = "";
        // There is no default branch, so any code other than 183004 or 183002 keeps the empty
        // extMsg and adds nothing.
        switch (errCode) {
            case 183004:
                extMsg = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                break;
            case 183002:
                // For 183002 the middle piece depends on the app config's scene id: one text for 1
                // and another for any other value. The global config is read only in this branch.
                extMsg = lil11lll.li1llI1ll(new byte[]{}, new byte[]{})
                        + (AppContext2.getAppConfig().getSceneId() == 1 ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) : lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))
                        + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
                break;
        }
        // Java string concatenation turns a null errMsg into the text "null" rather than throwing
        // an exception.
        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + errCode + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + errMsg + extMsg);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps the given string in fixed text and logs it as one info line.
     */
    public static void reportEvent(String string) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + string + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at info level when the caller passes isDirect or the privacy policy has been accepted,
     * and logs an error otherwise.
     */
    public static void reportPolicyState(boolean isDirect) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Because || short-circuits, PrivacyPolicyManager is queried only when isDirect is false.
        if (isDirect || PrivacyPolicyManager.getInstance().isPolicyAccepted()) {
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        } else {
            AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs key and, when available, the type name of the loader's ad source.
     */
    public static void reportLoaderInfo(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String reportContent = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + key + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        // The type name is added only when both loader and getAdSource() are non-null. With a null
        // loader, only the key line is logged.
        if (loader != null && loader.getAdSource() != null) {
            reportContent = reportContent + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + loader.getAdSource().getTypeName();
        }
        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), reportContent);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs each distinct vendor tag once per process, because loadedAdIds is static and is never
     * cleared in this class.
     */
    public static void reportAdIfNew(AdBaseController controller) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The set is created on first use, so the field stays null until this method first runs in
        // debug mode.
        if (loadedAdIds == null) {
            loadedAdIds = new HashSet<>();
        }
        // A null controller records nothing and logs nothing.
        if (controller != null) {
            // A tag that was seen before returns here before any lookup or logging. For example, a
            // second call with the same tag logs nothing.
            if (loadedAdIds.contains(controller.getVendorTag())) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145781L) {
                    System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The tag is recorded before the registry lookup, so it counts as seen even if the
            // later steps fail.
            loadedAdIds.add(controller.getVendorTag());
            AdVersionRegistry.VersionInfo adInfo = AdVersionRegistry.loadAdInfo(controller.getVendorTag());
            // Uses the target name from AdVersionRegistry when it finds an entry and falls back to
            // the controller's placement id when it does not.
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + controller.getVendorTag() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (adInfo != null ? adInfo.getTargetName() : controller.getPlacementId()));
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs type and, for a non-null pageInfo, its size and title. A null pageInfo adds an empty
     * string in their place.
     */
    public static void reportSourceInfo(String type, PageInfo pageInfo) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + type + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + (pageInfo != null ? lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pageInfo.getSize() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + pageInfo.getTitle() : ""));

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Wraps tag in fixed text and logs it as one info line.
     */
    public static void reportTag(String tag) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + tag + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both branches build the same message around string. isDirect only decides between info and
     * error level.
     */
    public static void reportResult(String string, boolean isDirect) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isDirect) {
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + string + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        } else {
            AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + string + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * When isDirect is true it logs the SDK version from the app preferences at info level.
     * Otherwise it logs a fixed error line without reading the preferences.
     */
    public static void reportSdkVersion(boolean isDirect) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (isDirect) {
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + AppContext2.getPreferences().getSdkVersion());
        } else {
            AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs one fixed info line with no arguments.
     */
    public static void reportStart() {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds a label for the event codes 5, 6, 7, 10, 10029 and 10030. Any other code gets an empty
     * label.
     */
    public static void reportErrorEvent(int event, String string, boolean status1, boolean status2) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String state = "";
        if (5 == event) {
            state = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (6 == event) {
            state = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (7 == event) {
            state = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (10 == event) {
            state = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (10029 == event) {
            state = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (10030 == event) {
            state = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }
        // status1 takes precedence and gives an error line. With status1 false, status2 true gives
        // an info line, and both false gives an error line. For example, event 7 with false and
        // true logs 7 plus its label at info level.
        if (status1) {
            AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + event + state + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + string + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        } else if (status2) {
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + event + state + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + string + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        } else {
            AppLog.error(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + event + state + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + string + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds one info line from positionId, the cached strategy id if one exists, and script, plus
     * a label picked by what script contains.
     */
    public static void reportPositionEvent(String positionId, String script) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String content = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + positionId + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        // When AdPositionCache has no entry, the strategy id part is left out and the line goes
        // straight from the position to the script.
        PositionConfigBean data = AdPositionCache.getPositionConfig(positionId);
        if (data != null) {
            content = content + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + data.getStgId();
        }
        content = content + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + script;
        // contains is called on script, so script must be non-null. The branches are checked in
        // order and only the first match adds a label. If none match, nothing is added.
        if (script.contains(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
            content = content + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (script.contains(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})) || script.contains(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})) || script.contains(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
            content = content + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (script.contains(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})) || script.contains(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
            content = content + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        } else if (script.contains(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}))) {
            content = content + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }
        AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), content);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs up to two independent info lines: one for paramMap and one for the fields of
     * adErrorInfo.
     */
    public static void reportFailure(AdErrorInfo adErrorInfo, String paramMap) {
        long startTime = System.currentTimeMillis();
        if (!AppContext2.isDebugMode()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145781L) {
                System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so neither value produces a line.
        if (!TextUtils.isEmpty(paramMap)) {
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + paramMap);
        }
        if (adErrorInfo != null) {
            // code, message, source and extra are read directly from the fields and joined with
            // fixed separators.
            AppLog.info(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}), lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adErrorInfo.code + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adErrorInfo.message + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adErrorInfo.source + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adErrorInfo.extra);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145781L) {
            System.out.println(elapsed+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * volatile makes the write in getInstance visible to other threads, so the unlocked null check
     * never sees a half-built object.
     */
    private static volatile AdReporter instance;
    /**
     * Set once in the private constructor. Every instance method sends its request through this
     * object.
     */
    private AdReportRequest reportRequest;

    /**
     * Private, so the only way to create an instance is getInstance. It builds the request helper
     * from AppManager's application.
     */
    private AdReporter() {
        this.reportRequest = new AdReportRequest(AppManager.getApplication());
    }

    /**
     * Uses double-checked locking. The outer null check skips the lock once the instance exists,
     * and the inner check stops two threads that both saw null from each creating one. The finally
     * block runs after the return value has been chosen.
     */
    public static AdReporter getInstance() {
        long startTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (AdReporter.class) {
                    if (instance == null) {
                        instance = new AdReporter();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145856L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Sends json through postPayload. A null successCallback or errorListener is replaced by a
     * lambda that only does timing, so postPayload always receives two non-null listeners.
     */
    public void reportPayload(JSONObject json, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (successCallback == null) {
            successCallback = response -> {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715240145856L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }

        if (errorListener == null) {
            errorListener = error -> {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715240145856L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        this.reportRequest.postPayload(json, successCallback, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Instance overload, separate from the static reportEvent(String). It always supplies its own
     * listeners, which ignore the response and the VolleyError, so the caller cannot see the
     * outcome.
     */
    public void reportEvent(String str, JSONObject json) {
        long startTime = System.currentTimeMillis();
        this.reportRequest.postEvent(str, json, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145856L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145856L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does the same as reportPayload but sends through postRequest. It replaces null listeners in
     * the same way before handing them on.
     */
    public void reportRequest(JSONObject json, Response.Listener<JSONObject> successCallback, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        if (successCallback == null) {
            successCallback = response -> {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715240145856L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }

        if (errorListener == null) {
            errorListener = error -> {
                long callbackStart = System.currentTimeMillis();
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1715240145856L) {
                    System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        this.reportRequest.postRequest(json, successCallback, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145856L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
