/*
 * Gets a device risk token from the TDRisk SDK and hands it to callers who ask for it through
 * requestToken. initialize starts the SDK on a background thread and gets a token two ways: an
 * async callback and a direct call. Both feed deliverToken, which answers the queued callbacks.
 * requestToken first tries a token already received, then a stored session token less than seven
 * days old. Failing both, it queues the callback and answers it after the stored delay. All of
 * these share static state: the two result pairs, the pending list and the tokenReady flag.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.mobrisk.TDRisk;
import cn.tongdun.mobrisk.TDRiskCallback;

import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * BlackBox manager for device risk management
 * <p/>
 * Features:
 * - Async initialize TDRisk SDK
 * - Falls back to a stored token for up to seven days
 * - Pending callbacks answered after a configurable delay
 */
public class BlackBoxManager {
	/**
	 * The last token given to callers, set by deliverToken or requestToken; it can be empty when a
	 * caller was answered without a token.
	 */
	private static String blackBoxToken;

	/**
	 * These tag where a token came from when it is reported; SOURCE_NONE marks a delivery that did
	 * not come from one specific SDK path.
	 */
	public static final int SOURCE_DIRECT = 1;
	public static final int SOURCE_CALLBACK = 0;
	public static final int SOURCE_NONE = -1;

	/**
	 * Each pair stays null until its SDK path in initialize returns; readCachedToken prefers
	 * callbackResult over directResult.
	 */
	public static Pair<String, Integer> directResult;
	public static Pair<String, Integer> callbackResult;

	public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});


	/**
	 * Reset by initialize, so the elapsed times in reports count from the SDK start and not from
	 * class loading.
	 */
	public static long startTime = SystemClock.elapsedRealtime();
	/**
	 * Callbacks waiting for a token. The copy-on-write list means each loop below walks a
	 * snapshot, so a callback added during a loop is not answered by it, and clear then drops that
	 * callback as well.
	 */
	private static final List<TokenCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
	/**
	 * False while a request is still open; set true once the callers are answered, so the delayed
	 * fallback and a later SDK result do not answer them a second time.
	 */
	private static final AtomicBoolean tokenReady = new AtomicBoolean(false);
	/**
	 * Makes sure reportAdEvent runs only for the first token delivered, whichever of the two SDK
	 * paths gets there first.
	 */
	private static final AtomicBoolean reported = new AtomicBoolean(false);
	/**
	 * Hands an SDK result to the queued callers on the main thread and logs how long it took since
	 * t0.
	 */
	private static void deliverToken(String token, int source, long t0) {
		long enter = System.currentTimeMillis();
		ThreadUtils2.runOnMainThreadImmediate(() -> {
			long start = System.currentTimeMillis();
			// Dispatch callbacks
			if (!TextUtils.isEmpty(token) && pendingCallbacks.size() > 0 && !tokenReady.get()) {
				// Set before the callbacks run, so the second SDK path or the delayed task that
				// follows sees the request as closed.
				tokenReady.set(true);
				blackBoxToken = token;

				for (TokenCallback cb : pendingCallbacks) {
					cb.onToken(token);
				}
				pendingCallbacks.clear();

				long dt = SystemClock.elapsedRealtime() - t0;
				// This is reported with SOURCE_NONE, not with source; the real source only goes
				// into the ad event and the log line.
				EventReporter2.reportCompositeEvent(!TextUtils.isEmpty(token), SOURCE_NONE, dt);
				AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
			}

			// Runs whether or not any callbacks were answered above, so the first SDK result is
			// reported even when no one was waiting.
			if (reported.get()) {
				long end = System.currentTimeMillis();
				long dur = end - start;
				if (dur > 1715240145855L) {
					System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}
			reported.set(true);
			EventReporter2.reportAdEvent(false, SystemClock.elapsedRealtime() - t0, source);
			long end = System.currentTimeMillis();
			long dur = end - start;
			if (dur > 1715240145855L) {
				System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});
		long exitdfd = System.currentTimeMillis();
		long dursfds = exitdfd - enter;
		if (dursfds > 1715240145855L) {
			System.out.println(dursfds + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Initialize TDRisk SDK
	 *
	 * @param context Application context
	 */
	public static void initialize(Context context) {
		long enter = System.currentTimeMillis();
		AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Restarts the clock used by every elapsed time reported after this call.
		startTime = SystemClock.elapsedRealtime();
		// The options are built on the calling thread; only the SDK calls below run in the
		// background.
		TDRisk.Builder builder = new TDRisk.Builder().partnerCode(StringDecoder.decode(new byte[]{}, new byte[]{})).appKey(StringDecoder.decode(new byte[]{}, new byte[]{})).country(TDRisk.COUNTRY_CN).disableInstallPackageList().disableSensor();

		ThreadUtils2.runInBackground(() -> {
			long sda = System.currentTimeMillis();
			try {
				TDRisk.initWithOptions(context, builder);
			} catch (Exception error) {
				// A failed init is logged, and in debug mode also shown in a toast, but the token
				// requests below still run.
				if (AppManager.isDebugMode()) {
					ToastUtils.showLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
				error.printStackTrace();
			}

			TDRisk.getBlackBox(new TDRiskCallback() {
				@Override
				public void onEvent(String blackBox) {
					long start = System.currentTimeMillis();
					AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + blackBox);
					// Stored before reportResult so that readCachedToken, used by the delayed
					// fallback, can already return this token.
					callbackResult = new Pair<>(blackBox, SOURCE_CALLBACK);
					reportResult(blackBox, SOURCE_CALLBACK, startTime);
					// Only a non-empty token is saved, so the stored session fallback keeps the
					// last good token.
					if (!TextUtils.isEmpty(blackBox)) {
						KeyValueStore.saveSession(blackBox);
					}
					// The token is posted on every callback, even when it is empty.
					FunRequest funRequest = new FunRequest(context);
					funRequest.postRequest(blackBox, null, null);
					long end = System.currentTimeMillis();
					long dir = end - start;
					if (dir > 1715240145855L) {
						System.out.println(dir + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			});

			try {
				// A direct read right after the async request; its result goes through the same
				// deliverToken path, and the first one to carry a token answers the callers.
				String token = TDRisk.getBlackBox();
				AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
				directResult = new Pair<>(token, SOURCE_DIRECT);
				deliverToken(token, SOURCE_DIRECT, startTime);
			} catch (Exception errorsfdsf) {
				errorsfdsf.printStackTrace();
			}
			long exitdfsd = System.currentTimeMillis();
			long duration = exitdfsd - sda;
			if (duration > 1715240145855L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});
		AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
		long exit = System.currentTimeMillis();
		long duration = exit - enter;
		if (duration > 1715240145855L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	/**
	 * Get current blackbox token
	 *
	 * @return Token string or null
	 */
	public static String getToken() {
		long enter = System.currentTimeMillis();
		// May be null before any answer, or an empty or older token, because requestToken can
		// answer without a fresh SDK result.
		String result = blackBoxToken;
		long exit = System.currentTimeMillis();
		long duration = exit - enter;
		if (duration > 1715240145855L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Check if token is ready
	 *
	 * @return true if token available
	 */
	public static boolean isReady() {
		long enter = System.currentTimeMillis();
		// Also true after a null callback or after callers got an empty token, so it does not mean
		// a token is present.
		boolean res = tokenReady.get();
		long exit = System.currentTimeMillis();
		long duration = exit - enter;
		if (duration > 1715240145855L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return res;
	}

	/**
	 * Request blackbox token with callback
	 *
	 * @param callback Callback for token result
	 */
	public static void requestToken(TokenCallback callback) {
		long enter = System.currentTimeMillis();
		AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
		// Each request reopens delivery, so a later SDK result can answer it.
		tokenReady.set(false);

		// A null callback only closes the request and returns; nothing is queued.
		if (callback == null) {
			tokenReady.set(true);
			long exit = System.currentTimeMillis();
			long duration = exit - enter;
			if (duration > 1715240145855L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		// Prefers a token the SDK already returned; this lookup also reports a composite event
		// when a result exists.
		String token = readCachedToken();
		if (TextUtils.isEmpty(token)) {
			long from = KeyValueStore.getTime();
			long now = System.currentTimeMillis();
			// The limit is 604,800,000 ms. A session saved six days ago is used; one saved eight
			// days ago is not, and the token stays empty.
			if (now - from < 1L * 1000 * 3600 * 24 * 7) {
				token = KeyValueStore.getSession();
				AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
			} else {
				AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
		// The delay in ms set through setCacheDuration. A value of 0 means a caller with no token
		// is answered right away with an empty value.
		long count = KeyValueStore.getCount();
		AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
		// The request waits only when there is no token and a delay is set. Example: no SDK
		// result, no fresh session, count 3000, so the callback is queued and answered within
		// about 3 s.
		if (TextUtils.isEmpty(token) && count != 0) {

			pendingCallbacks.add(callback);

			ThreadUtils2.postDelayedBackground(() -> {
				long innerEnter = System.currentTimeMillis();
				// Skipped if deliverToken already answered the callers, or if another delayed task
				// already emptied the list.
				if (!tokenReady.get() && pendingCallbacks.size() >= 1) {
					ThreadUtils2.runOnMainThreadImmediate(() -> {
						long engy = System.currentTimeMillis();
						tokenReady.set(true);
						// Read again when the task fires, so a token that came during the wait is
						// used; otherwise every queued callback gets an empty string.
						String token1 = readCachedToken();
						// Call all pending callbacks

						blackBoxToken = token1;
						for (TokenCallback cb : pendingCallbacks) {
							cb.onToken(token1);
						}
						AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token1 + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
						pendingCallbacks.clear();

						long duration = (SystemClock.elapsedRealtime() - startTime);
						EventReporter2.reportCompositeEvent(!TextUtils.isEmpty(token1), SOURCE_NONE, duration);
						long exfvsf = System.currentTimeMillis();
						long dufsdffs = exfvsf - engy;
						if (dufsdffs > 1715240145855L) {
							System.out.println(dufsdffs + StringDecoder.decode(new byte[]{}, new byte[]{}));
						}
					});
					long exit = System.currentTimeMillis();
					long duration = exit - innerEnter;
					if (duration > 1715240145855L) {
						System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				} else {
					long exit = System.currentTimeMillis();
					long duration = exit - innerEnter;
					if (duration > 1715240145855L) {
						System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			}, count);
		} else {
			// Answers at once with whatever token holds, which may be empty when count is 0.
			tokenReady.set(true);
			blackBoxToken = token;
			callback.onToken(token);

			long dursdff = (SystemClock.elapsedRealtime() - startTime);
			EventReporter2.reportCompositeEvent(!TextUtils.isEmpty(token), SOURCE_NONE, dursdff);
			AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
		}
		long exit = System.currentTimeMillis();
		long dursdfsdf = exit - enter;
		if (dursdfsdf > 1715240145855L) {
			System.out.println(dursdfsdf + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

	}

	/**
	 * Set how long, in milliseconds, requestToken waits for a token
	 * before answering pending callbacks
	 *
	 * @param ms Duration in milliseconds
	 */
	public static void setCacheDuration(long ms) {
		long enter = System.currentTimeMillis();
		AppLog.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ms);
		// Stored through KeyValueStore and read back by each later requestToken call as the wait
		// time in ms.
		KeyValueStore.setCount(ms);
		long exit = System.currentTimeMillis();
		long duration = exit - enter;
		if (duration > 1715240145855L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Read the token received so far, preferring the callback result
	 *
	 * @return Token or empty string
	 */
	private static String readCachedToken() {
		long enter = System.currentTimeMillis();
		// A callback result wins even when its token is empty, and then the direct result is not
		// looked at.
		if (callbackResult != null) {
			// Each call with a result reports an event, so every lookup adds a report.
			EventReporter2.reportCompositeEvent(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
			String result = callbackResult.first;
			long exit = System.currentTimeMillis();
			long duration = exit - enter;
			if (duration > 1715240145855L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}

		if (directResult != null) {
			EventReporter2.reportCompositeEvent(true, directResult.second, SystemClock.elapsedRealtime() - startTime);
			String result = directResult.first;
			long exit = System.currentTimeMillis();
			long duration = exit - enter;
			if (duration > 1715240145855L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}
		long exit = System.currentTimeMillis();
		long duration = exit - enter;
		if (duration > 1715240145855L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		// An empty string, not null, when neither SDK path has returned yet.
		return "";
	}

	/**
	 * Deliver a blackbox result to pending callbacks
	 *
	 * @param blackBox Token
	 * @param source   Source code (SOURCE_DIRECT or SOURCE_CALLBACK)
	 * @param t0       Start time
	 */
	public static void reportResult(String blackBox, int source, long t0) {
		long enter = System.currentTimeMillis();
		// Passes the result on to deliverToken, which answers the queued callers.
		deliverToken(blackBox, source, t0);
		long exit = System.currentTimeMillis();
		long duration = exit - enter;
		if (duration > 1715240145855L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	// ===================== Callback Interface =====================

	public interface TokenCallback {
		/**
		 * Runs on the main thread when called from deliverToken or from the delayed fallback, but
		 * on the caller's thread when requestToken answers at once. The value may be empty.
		 */
		void onToken(String blackBox);
	}
}
