/*
 * Starts the TTAdSdk ad library and passes its result to every waiting caller. It also sends
 * consent status to the SDK and requests runtime permissions. initialize resolves an app id from
 * the config, builds a TTAdConfig, and calls TTAdSdk.init and then TTAdSdk.start. The start
 * callback marks the controller ready and hands the outcome to notifyCallbacks. The initializing
 * flag and the pendingCallbacks set are the shared state: the flag admits one start at a time, and
 * the set holds callbacks from calls that arrived while the flag was set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkInitializer extends AdBaseController {

	/**
	 * Callbacks from initialize calls that arrived during a start. Access is guarded by
	 * synchronizing on the set itself, and notifyCallbacks drains and empties it.
	 */
	public final Set<ResultCallback> pendingCallbacks = new HashSet<>();
	/**
	 * True from the winning compareAndSet in initialize until notifyCallbacks resets it. The reset
	 * happens on success and on failure alike, so a call made after either outcome passes the
	 * guard again.
	 */
	public final AtomicBoolean initializing = new AtomicBoolean(false);

	/**
	 * Sends the consent state to the SDK as a JSON array holding one object with two entries,
	 * whose second value is chosen by granted. If building the object throws, the error is printed
	 * and the array goes out empty, so data receives "[]".
	 */
	@Override
	public void logStatus(boolean granted) {
		long startMs = System.currentTimeMillis();
		JSONArray configArray = new JSONArray();
		try {
			JSONObject usObj = new JSONObject();
			usObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			String status = granted ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
			usObj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
			configArray.put(usObj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String configJson = configArray.toString();
		TTAdConfig adConfig = new TTAdConfig.Builder()
				.data(configJson)
				.build();
		TTAdSdk.updateAdConfig(adConfig);

		AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + granted);
		{
			// Each method ends with this block: it measures the milliseconds elapsed since entry
			// and prints them only when they exceed the large constant.
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145300L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * On API 23 and above, and only while isRuntimeEnabled is set, asks in one request with code
	 * 1025 for whichever of four permissions are not yet granted. A result of 0 from
	 * checkSelfPermission means granted.
	 */
	@Override
	public void onActivityCreated(Activity activity) {
		long startMs = System.currentTimeMillis();
		super.onActivityCreated(activity);
		if (isRuntimeEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			List<String> perms = new ArrayList<>();
			if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
				perms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
				perms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
				perms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != 0) {
				perms.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			// Skips the request when all four are already granted, so no dialog appears.
			if (perms.size() > 0) {
				String[] arr = new String[perms.size()];
				perms.toArray(arr);
				activity.requestPermissions(arr, 1025);
			}
		}
		// Cleared even when the branch was skipped, so only the first created activity can trigger
		// the request.
		isRuntimeEnabled = false;
		{
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145300L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * Starts the SDK with no callback of its own. The outcome then reaches only callbacks queued
	 * by other initialize calls.
	 */
	@Override
	public void onInitialize(Context context, SdkConfig2 appConfig) {
		long startMs = System.currentTimeMillis();
		AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
		this.initialize(context, appConfig, null);
		{
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145299L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * Ends a start attempt. It resets the flag first so a new attempt can begin, then calls
	 * mainCallback if given, then calls each queued callback under the set's lock and empties the
	 * set. Every callback gets the same pair, for example false with the no-app-id message, or
	 * true with null.
	 */
	public final void notifyCallbacks(boolean success, String errorMessage, ResultCallback mainCallback) {
		long startMs = System.currentTimeMillis();
		initializing.set(false);
		if (mainCallback != null) {
			mainCallback.onResult(success, errorMessage);
		}
		synchronized (pendingCallbacks) {
			if (pendingCallbacks.size() > 0) {
				for (ResultCallback cb : pendingCallbacks) {
					cb.onResult(success, errorMessage);
				}
				pendingCallbacks.clear();
			}
		}
		{
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145300L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	@Override
	public void initialize(Context context, SdkConfig2 appConfig, ResultCallback mainCallback) {
		long startMs = System.currentTimeMillis();
		// Only the caller that flips the flag from false to true goes on to start the SDK; any
		// other caller returns at once.
		if (!initializing.compareAndSet(false, true)) {
			// Already initializing or initialized: answer now or queue the callback
			if (mainCallback != null) {
				// A ready controller answers true at once; otherwise the callback waits in the set
				// for notifyCallbacks. A null callback is dropped.
				if (isReady()) {
					mainCallback.onResult(true, null);
					AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				} else {
					synchronized (pendingCallbacks) {
						pendingCallbacks.add(mainCallback);
					}
					AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			{
				long cost = System.currentTimeMillis() - startMs;
				if (cost > 1715240145299L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			return;
		}

		AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
		String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
		// The app id comes from the resolved legacy id first, else from the first entry of the
		// source list for configKey. A null or empty list leaves it empty.
		String appId = appConfig.getLegacyIdResolved();
		if (TextUtils.isEmpty(appId)) {
			List<String> allKeys = appConfig.getSourceList(configKey);
			if (allKeys != null && allKeys.size() > 0) {
				appId = allKeys.get(0);
			}
		}
		// Without an app id the SDK is never initialized. Failing through notifyCallbacks still
		// clears the flag and answers queued callers.
		if (TextUtils.isEmpty(appId)) {
			AppLog.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			notifyCallbacks(false, StringDecoder.decode(new byte[]{}, new byte[]{}), mainCallback);
			{
				long cost = System.currentTimeMillis() - startMs;
				if (cost > 1715240145299L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			return;
		}

		TTAdConfig.Builder configBuilder = new TTAdConfig.Builder()
				.appId(appId)
				.useTextureView(true)
				.appName(appConfig.getShareTitleResolved())
				.titleBarTheme(1)
				.allowShowNotify(true)
				.debug(appConfig.isAppKeyEnabled())
				.directDownloadNetworkType(4, 3, 5, 2)
				.supportMultiProcess(true)
		;

		// Supplies device identifiers and privacy switches to the SDK. It is set on the builder
		// before build so the config passed to init carries it.
		configBuilder.customController(new AppCustomController(context));

		TTAdSdk.init(context, configBuilder.build());

		// The outcome arrives through this callback rather than a return value. The flag stays set
		// until success or fail runs.
		TTAdSdk.start(new TTAdSdk.Callback() {
			@Override
			public void success() {
				long startMs = System.currentTimeMillis();
				// markReady comes before notifyCallbacks so that a caller arriving between them
				// finds isReady true and is answered at once instead of being queued.
				markReady();
				AppLog.debugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				notifyCallbacks(true, null, mainCallback);
				{
					long cost = System.currentTimeMillis() - startMs;
					if (cost > 1715240145282L) {
						System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			}

			@Override
			public void fail(int code, String message) {
				long startMs = System.currentTimeMillis();
				// Formats the code and message into the error text with a fixed locale, so the
				// number's rendering does not depend on the device locale.
				String error = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), code, message);
				AppLog.error(null, error);
				notifyCallbacks(false, error, mainCallback);
				{
					long cost = System.currentTimeMillis() - startMs;
					if (cost > 1715240145282L) {
						System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			}
		});
		{
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145300L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}

	/**
	 * Accepts ad types 2 and 5; of these, only 2 is also in the isCompatible set.
	 */
	@Override
	public boolean canHandle(int adType) {
		long startMs = System.currentTimeMillis();
		boolean result = (adType == 2 || adType == 5);
		{
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145300L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return result;
	}

	/**
	 * Always returns true, whatever the controller's state.
	 */
	@Override
	public boolean isExpired() {
		long startMs = System.currentTimeMillis();
		boolean result = true;
		{
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145300L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return result;
	}

	@Override
	public String getVendorName() {
		long startMs = System.currentTimeMillis();
		String result = StringDecoder.decode(new byte[]{}, new byte[]{});
		{
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145300L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return result;
	}

	/**
	 * True for ad types 2, 4, 6, 8 and 12.
	 */
	@Override
	public boolean isCompatible(int adType) {
		long startMs = System.currentTimeMillis();
		boolean result = (adType == 2 || adType == 4 ||
				adType == 6 || adType == 8 ||
				adType == 12);
		{
			long cost = System.currentTimeMillis() - startMs;
			if (cost > 1715240145300L) {
				System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		return result;
	}

	/**
	 * Keeps the application context rather than the one passed in, so a passed Activity is not
	 * held here. Both permission switches return false, and the identifiers come from DeviceInfo
	 * and stored preferences.
	 */
	public final static class AppCustomController extends TTCustomController {

		public Context context;

		public AppCustomController(Context context) {
			this.context = context.getApplicationContext();
		}

		@Override
		public boolean alist() {
			long startMs = System.currentTimeMillis();
			boolean result = false;
			{
				long cost = System.currentTimeMillis() - startMs;
				if (cost > 1715240145298L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			return result;
		}

		@Override
		public boolean isCanUsePhoneState() {
			long startMs = System.currentTimeMillis();
			boolean result = false;
			{
				long cost = System.currentTimeMillis() - startMs;
				if (cost > 1715240145298L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			return result;
		}

		@Override
		public String getDevImei() {
			long startMs = System.currentTimeMillis();
			// Reads the IMEI through DeviceInfo each time the SDK asks, using the stored
			// application context.
			String result = DeviceInfo.getImei(context);
			{
				long cost = System.currentTimeMillis() - startMs;
				if (cost > 1715240145298L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			return result;
		}

		@Override
		public String getDevOaid() {
			long startMs = System.currentTimeMillis();
			// Returns the OAID as stored in AppManager's preferences.
			String result = AppManager.getPreferences().getOaid();
			{
				long cost = System.currentTimeMillis() - startMs;
				if (cost > 1715240145298L) {
					System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
			return result;
		}
	}
}
