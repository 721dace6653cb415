/*
 * Installs and toggles the crash reporter from a shared-preference flag. attach must run first: it
 * keeps the context, registers this object as a preference listener and installs the reporter when
 * the flag is on, which it is by default. Later changes to that flag reinstall the reporter or
 * restore the default crash handler. Subclasses may override the endpoint path, interaction mode,
 * URI and extras, which initReporter reads on each install.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.basis.crashreport.ReportingInteractionMode;

/**
 * CrashReporter配置
 */
public class ReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {
  public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String ENDPOINT_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String CONFIG_PATH = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String CONFIG_PATH_SUFFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String STORE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String ACTION_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String SCHEME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String QUERY_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String SOURCE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String REQUEST_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  public static final String MODE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
  private static final String PREF_ENABLED_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

  private Context context = null;
  public SharedPreferences preferences = null;

  /**
   * 初始化CrashReporter配置
   */
  private void initReporter() {
    // Needs the context from attach. The URI, mode and extras are set before install, and the
    // upload thread starts last.
    AppLog2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));

    CrashReporter reporter = CrashReporter.getInstance();
    reporter.setReportUri(buildUri());
    reporter.setInteractionMode(getInteractionMode());
    reporter.setExtras(createBundle());
    reporter.install(context.getApplicationContext());
    reporter.startUploadThread();
  }

  /**
   * 获取上报服务器的path，子类可重写
   */
  public String getEndpointPath() {
    return StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  /**
   * 初始化CrashReporter配置
   */
  public void attach(Context context) {
    this.context = context;
    preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    // Android holds preference listeners weakly, so this object must stay referenced for flag
    // changes to reach it.
    preferences.registerOnSharedPreferenceChangeListener(this);

    boolean enabled = false;
    // A missing key reads as enabled, but a read failure leaves the reporter off.
    try {
      enabled = preferences.getBoolean(PREF_ENABLED_KEY, true);
    } catch (Exception ex) {}
    if (enabled) {
      initReporter();
    } else {
      AppLog2.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 获取CrashHandle 上报方式
   *
   * @return ReportingInteractionMode
   */
  public ReportingInteractionMode getInteractionMode() {
    return ReportingInteractionMode.NOTIFICATION;
  }

  /**
   * 构建上报服务器的URI
   *
   * @return Uri
   */
  public Uri buildUri() {
    // The endpoint path sits between two fixed pieces, so overriding getEndpointPath changes only
    // that segment.
    return Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getEndpointPath() + StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  /**
   * 用于构造交给CrashReporter的附加Bundle。
   *
   * @return Bundle
   */
  public Bundle createBundle() {
    return new Bundle();
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Other keys are ignored, and turning the flag on runs the full install again each time.
    if (PREF_ENABLED_KEY.equals(key)) {
      Boolean enabled = false;
      try {
        enabled = preferences.getBoolean(PREF_ENABLED_KEY, true);
      } catch (Exception ex) {}
      if (enabled) {
        initReporter();
      } else {
        // Turning the flag off hands crashes back to the default handler.
        CrashReporter.getInstance().restoreDefaultHandler();
      }
    }
  }
}
