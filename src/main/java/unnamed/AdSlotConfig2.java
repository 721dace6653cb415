/*
 * Holds the settings of one ad slot as a mutable bean (slot, app, placement and channel ids, a
 * timeout, a label, a ratio, an ad source type and ready and enabled flags), each read and written
 * through plain getters and setters with no checks beyond the field initializers.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdSlotConfig2 {

    private String slotId;
    private String appId;
    private int timeout;
    private String channel;
    private String placementId;
    private String label;
    private double ratio;
    private AdSourceType sourceType;
    /**
     * Boxed, so it stays null until setReady is called; getReady returns that null as is, so
     * callers that unbox it must check first.
     */
    private Boolean ready;

    private int retries = 0;
    /**
     * New configs start enabled, and only setEnabled turns this off.
     */
    private boolean enabled = true;

    /**
     * Shared status values: 1 for success, -1 for failure and 0 for no result.
     */
    public interface ResultCode {
        int STATUS_OK = 1;
        int STATUS_ERROR = -1;
        int STATUS_NONE = 0;
    }


    public void setSourceType(AdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public Boolean getReady() {
        return ready;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getChannel() {
        return channel;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public AdSourceType getSourceType() {
        return sourceType;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setReady(Boolean ready) {
        this.ready = ready;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAppId() {
        return appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
