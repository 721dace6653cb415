/*
 * Implements ReaderListener by building a fresh ContentLoader for each callback and loading it at
 * once. The callbacks differ only in where the content id and request come from: a Sensor's name
 * on open, a ContentRequest's url on error, and a ContentParams key on attach. onConfigured just
 * forwards to onAttach. A null input gives a null content id but is still passed on as the
 * request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class DefaultSdk implements ReaderListener {

    private ReaderState requestHolder;

    @Override
    public void onOpen(Activity activity, Sensor cachedRequest) {
        long startTime = System.currentTimeMillis();
        try {
            // The activity goes in twice, as the loader's context and through setActivity.
            new ContentLoader(activity)
                    .setActivity(activity)
                    .setContentId(cachedRequest == null ? null : cachedRequest.getName())
                    .setRequest(cachedRequest)
                    .load();
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public void onConfigured(Activity activity, ContentParams configured) {
        long startTime = System.currentTimeMillis();
        try {
            // Forwarding to onAttach means the Activity is used only as a Context, and setActivity
            // is never called on this path.
            onAttach(activity, configured);
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public void onError(Activity activity, ContentRequest request) {
        long startTime = System.currentTimeMillis();
        try {
            // Same as onOpen, except the content id is the failed request's url.
            new ContentLoader(activity)
                    .setActivity(activity)
                    .setContentId(request == null ? null : request.getUrl())
                    .setRequest(request)
                    .load();
        } finally {
            logElapsed(startTime);
        }
    }

    @Override
    public void onAttach(Context context, ContentParams configured) {
        long startTime = System.currentTimeMillis();
        try {
            // Only the context is given here; no activity is set on the loader.
            new ContentLoader(context)
                    .setContentId(configured == null ? null : configured.getKey())
                    .setRequest(configured)
                    .load();
        } finally {
            logElapsed(startTime);
        }
    }

    /**
     * Prints only when the elapsed milliseconds exceed the fixed threshold, and returns null,
     * which callers ignore.
     */
    private static <T extends Throwable> T logElapsed(long startTime) throws T {
        long elapsed;
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146096L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
