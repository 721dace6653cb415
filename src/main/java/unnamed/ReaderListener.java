/*
 * Declares four callbacks, on top of those in BaseListener, that receive an Activity or a Context
 * together with a Sensor, a ContentParams or a ContentRequest. NoOpListener implements all four
 * with bodies that only read the clock and change no state, so a subclass can override just the
 * callbacks it needs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface ReaderListener
		extends BaseListener {

	void onOpen(Activity activity, Sensor sensor);

	/**
	 * Receives the same ContentParams type as onAttach, but with an Activity instead of a Context.
	 */
	@Deprecated
	void onConfigured(Activity activity, ContentParams contentParams);

	void onError(Activity activity, ContentRequest errorRequest);

	void onAttach(Context context, ContentParams contentParams);

	// Implementation that ignores every callback.
	class NoOpListener
			implements
				ReaderListener {

		@Override
		public void onOpen(final Activity activity, final Sensor sensor) {
			// Reads the clock twice and prints only when the difference passes the threshold;
			// nothing is stored or returned.
			long now = System.currentTimeMillis();
			long t = System.currentTimeMillis() - now;
			if (t > 1715240146095L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		@Override
		public void onConfigured(final Activity activity, final ContentParams contentParams) {
			long now = System.currentTimeMillis();
			long t = System.currentTimeMillis() - now;
			if (t > 1715240146095L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		@Override
		public void onError(final Activity activity, final ContentRequest contentRequest) {
			long now = System.currentTimeMillis();
			long t = System.currentTimeMillis() - now;
			if (t > 1715240146095L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}

		@Override
		public void onAttach(final Context context, final ContentParams contentParams) {
			long now = System.currentTimeMillis();
			long t = System.currentTimeMillis() - now;
			if (t > 1715240146095L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}
}
