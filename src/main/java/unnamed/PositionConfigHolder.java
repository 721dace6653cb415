/*
 * Holds one position configuration plus a public enabled flag, and marks the configuration to use
 * the preset cache each time it is read.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionConfigHolder {

    /**
     * Sets the flag on the stored object itself, so whoever passed it to setConfig sees the
     * change; returns null until a config is set.
     */
    @Nullable
    public PositionConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        if (config != null) {
            config.setUsePresetCache(true);
        }
        PositionConfigBean result = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }



    /**
     * Stores the reference as given; passing null clears it.
     */
    public void setConfig(PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        this.config = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145568L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    public boolean enabled;

    private PositionConfigBean config;
}
