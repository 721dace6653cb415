/*
 * Implements the failure, progress, success and completion callbacks of ResultListener. Each
 * callback ignores its argument, and its only work is timing its own body, so it can be passed
 * wherever a listener is required.
 */
package unnamed;

public class ResultListenerImpl implements ResultListener {
    @Override
    public void onFailed(final String s) {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onProgress(final int n) {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onSuccess(final String s) {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onComplete() {
        final long startTime = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145778L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
