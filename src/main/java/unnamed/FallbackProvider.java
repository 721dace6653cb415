/*
 * Provides an ad controller that takes part in the AdBaseController contract without serving
 * anything. It reports itself ready, keeps no state from initialization, rejects every ad type in
 * both canHandle and isCompatible, and gives a vendor name produced by StringCodec. Callers that
 * ask whether it can serve a type always get false.
 */
package unnamed;

import android.content.Context;

public class FallbackProvider extends AdBaseController {

    @Override
    public boolean isReady() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        // Timing check that never fires in practice
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        // Readiness is unconditional and does not depend on onInitialize having run first, because
        // no field is set anywhere in this class.
        return true;
    }

    @Override
    public void onInitialize(Context context, SdkConfig2 config) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canHandle(int adType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false for every adType, including unknown or negative values.
        return false;
    }

    @Override
    public String getVendorName() {
        long startTime = System.currentTimeMillis();
        // The name is decoded again on every call rather than cached in a field.
        String str = StringCodec.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    @Override
    public boolean isCompatible(int adType) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145728L) {
            System.out.println(elapsed
                    + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
        // Like canHandle, this returns false for every type, so the two checks always agree.
        return false;
    }

}
