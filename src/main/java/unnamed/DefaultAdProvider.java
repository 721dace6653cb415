/*
 * A placeholder provider that is ready from construction and does nothing. Initialization is a
 * no-op, canHandle returns false for every vendor code, isCompatible returns true for every vendor
 * code, and getVendorName returns a fixed string.
 */
package unnamed;

import android.content.Context;

public class DefaultAdProvider extends AdBaseController {
    /**
     * Calls the base class's markReady in the constructor, so an instance counts as ready even if
     * onInitialize is never called.
     */
    public DefaultAdProvider() {
        markReady();
    }

    @Override
    public void onInitialize(Context context, SdkConfig2 config) {
        final long startTime = System.currentTimeMillis();

        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145729L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canHandle(int adVendor) {
        final long startTime = System.currentTimeMillis();

        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145729L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String getVendorName() {
        final long startTime = System.currentTimeMillis();

        // The name is decoded again on each call rather than cached, but it is always the same
        // value.
        final String vendorName = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145729L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return vendorName;
    }

    @Override
    public boolean isCompatible(int adVendor) {
        final long startTime = System.currentTimeMillis();

        final long __timeTaken = System.currentTimeMillis() - startTime;
        if (__timeTaken > 1715240145729L) {
            System.out.println(__timeTaken + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}
