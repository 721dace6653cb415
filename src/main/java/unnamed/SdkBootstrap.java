/*
 * Starts the cn.shuzilm SDK, asks it for a QueryID and uses a valid QueryID as the app's account.
 * init checks the channel ID, restores any stored account, configures Main and calls
 * requestQueryId. Its callback runs handleQueryId, which validates the ID, retries once on
 * failure, and otherwise passes it to switchUser before reporting the outcome to the configured
 * AdListener3 and AdReporter. switchUser either fetches user info at once or, when UserService has
 * none yet, parks the account in pendingAccount until flushPendingAccount runs. A successful fetch
 * stores the account through SharedPrefsHelper; the single instance comes from getInstance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import org.json.JSONObject;

/**
 * 初始化 cn.shuzilm SDK，并根据获取到的 QueryID 切换账号
 */
public class SdkBootstrap {
    /**
     * Set only by an init that passes the channel check, and read by requestQueryId and
     * cacheUserInfo; it stays null if init returned early.
     */
    private Context context;
    /**
     * Counts failed QueryID results over the instance's whole life and is never reset, so only the
     * first failure ever triggers a retry.
     */
    private int initAttempts = 0;
    private volatile static SdkBootstrap instance;
    /**
     * Account whose user-info fetch was deferred by switchUser; flushPendingAccount consumes and
     * clears it.
     */
    private String pendingAccount;

    public void init(final Application app, SdkConfig2 config) {
         long start = System.currentTimeMillis();
        String channelID = config.getChannelId();
        // Without a channel ID nothing is started: the listener gets false with no account, and
        // context stays unset.
        if (TextUtils.isEmpty(channelID)) {
            AdListener3 listener = config.getListener();
            if (listener != null) {
                listener.onResult(false, null);
            }
            AppLog.info(null, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
             long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Stored before requestQueryId runs, since the QueryID request passes this context to
        // Main.
        context = app;
        SharedPrefsHelper aDefault = new SharedPrefsHelper(app, (StringDecoder.decode(new byte[]{},
                new byte[]{})));
        String account = aDefault.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Restores a previously stored account before the SDK starts, ahead of any QueryID
        // callback.
        if (!TextUtils.isEmpty(account)) {
            // 将上次缓存的帐号设置进去
            AppContext2.setAccount(account);
        }
        Main.init(app, channelID);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void flushPendingAccount() {
         long start = System.currentTimeMillis();
        // After one call pendingAccount is null, so repeat calls do nothing until switchUser
        // defers another account.
        if (!TextUtils.isEmpty(pendingAccount)) {
            fetchUserInfo(pendingAccount);
            pendingAccount = null;
        }
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static SdkBootstrap getInstance() {
         long start = System.currentTimeMillis();
        // Double-checked locking; the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (SdkBootstrap.class) {
                if (instance == null) {
                    instance = new SdkBootstrap();
                }
            }
        }
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return instance;
    }

    private void requestQueryId() {
         long start = System.currentTimeMillis();
        // The channel is read from AppContext2, not from the config given to init; the result
        // arrives later through handleQueryId.
        Main.getQueryID(context, AppContext2.getChannel(), null, 1, queryId -> handleQueryId(queryId));
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void handleQueryId(String queryId) {
         long start = System.currentTimeMillis();
        // QueryID 为空或全为 '0' 时视为无效
        boolean isQueryIdValid = false;
        // Trims, then treats the ID as valid once any character is not '0': "0000" and "  " are
        // invalid, " 00a1 " is valid, and null or empty skips the loop.
        if (!TextUtils.isEmpty(queryId)) {
            for (char c : queryId.trim().toCharArray()) {
                if (c != '0') {
                    isQueryIdValid = true;
                    break;
                }
            }

        }
        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + queryId);
        if(!isQueryIdValid) {
            String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
            AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), errorMsg);
            // The toast appears only when both the SDK debug flag and the app's debuggable flag
            // are set.
            if (AppContext2.isDebug() && com.blankj.utilcode.util.AppUtils.isAppDebug()) ToastUtils2.showToastWithLength(context, errorMsg, true);
            // First failure: initAttempts becomes 1, a new request is made and the method returns
            // without notifying anyone. Second failure: it becomes 2, so control falls through and
            // the listener and reporter receive false.
            if (++initAttempts <= 1) {
                requestQueryId();
                 long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else {
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            switchUser(queryId);
        }

        // The listener comes from AppContext2's config rather than the one passed to init; it
        // receives the session account as read after switchUser.
        AdListener3 ad = AppContext2.getConfig().getListener();
        if (ad != null) {
            ad.onResult(isQueryIdValid, AppContext2.session().getAccount());
        }
        AdReporter.reportSdkVersion(isQueryIdValid);
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void switchUser(String account) {
         long start = System.currentTimeMillis();
        String oldAccount = AppContext2.session().getAccount();
        // The new account is the receiver of equals, so a null session account counts as a change.
        if (!account.equals(oldAccount)) {
            //有切换账号
            AppContext2.setAccount(account);
            UserService service = PluginRegistry.getPlugin(UserService.class);
            // With no user info yet, the fetch is only remembered; a later switch before
            // flushPendingAccount overwrites the earlier pending account.
            if (service.getUserInfo() == null) {
                pendingAccount = account;
                AppLog.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                 long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            fetchUserInfo(account);
        } else {
            AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void fetchUserInfo(final String account) {
         long start = System.currentTimeMillis();
        // Success persists the account via cacheUserInfo; failure only logs the network response,
        // so the account is not persisted.
        PluginRegistry.getPlugin(UserService.class).queryUserInfo(account, response -> cacheUserInfo(account, response), error -> {
             long errorStart = System.currentTimeMillis();
            AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
             long errorElapsed = System.currentTimeMillis() - errorStart;
            if (errorElapsed > 1715240145853L) System.out.println(errorElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void cacheUserInfo(String account, JSONObject response) {
         long start = System.currentTimeMillis();
        // Only the account string is written, through a new SharedPrefsHelper built from the
        // stored context.
        SharedPrefsHelper remementHelper = new SharedPrefsHelper(context,
                (StringDecoder.decode(new byte[]{},
                new byte[]{})));
        remementHelper.saveString(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
        AppLog.debugChunked(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715240145853L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
