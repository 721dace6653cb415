/*
 * Defines an ad controller that only carries a vendor name given at construction. Setup does
 * nothing, both tag checks report false, and getVendorName returns the stored name.
 */
package unnamed;

import android.content.Context;

public class NamedAdSource extends AdBaseController {

    /**
     * Set only in the constructor and returned unchanged by getVendorName; null is kept as given.
     */
    private String name;

    public NamedAdSource(String name) {
        this.name = name;
    }

    @Override
    public void onInitialize(Context context, SdkConfig2 sdkConfig) {
        long s = System.currentTimeMillis();
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145728L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int adSdkConfigTag) {
        long s = System.currentTimeMillis();
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145728L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public boolean canHandle(int adSdkConfigTag) {
        long s = System.currentTimeMillis();
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145728L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    @Override
    public String getVendorName() {
        long s = System.currentTimeMillis();
        String res = name;
        long cost = (System.currentTimeMillis() - s);
        if (cost > 1715240145728L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return res;
    }
}
