/*
 * Records a shown ad's details as private fields with plain getters and setters. Nothing is
 * validated or derived, so each getter returns exactly what was last set; until then it returns
 * null, or 0.0 for the doubles.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * What a shown ad was: its ids, source type, price and the loader's details.
 */
public class AdInfo2 {

    private String adId;
    private String sourceId;
    /**
     * Stored as the reference passed to the setter; null until set.
     */
    private AInfoAdSourceType sourceType;
    private String positionId;
    /**
     * Price and priority are doubles starting at 0.0, so an unset price cannot be told apart from
     * a real price of zero.
     */
    private double ecpm;
    private String vendorName;
    private double priority;
    /**
     * ready and timeout are kept as text, so callers get the string as it was set and must convert
     * it themselves if they need a flag or a number.
     */
    private String ready;
    /**
     * adUnitId, appId and name describe the loader behind the ad and are set independently of the
     * ids above.
     */
    private String adUnitId;
    private String name;
    private String appId;
    private String timeout;
    private String label;
    private String firstValue;
    private String secondValue;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public double getEcpm() {
        return ecpm;
    }

    /**
     * The price is stored as given; negative or NaN values pass through unchecked.
     */
    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public double getPriority() {
        return priority;
    }

    public void setPriority(double priority) {
        this.priority = priority;
    }

    public String getReady() {
        return ready;
    }

    public void setReady(String ready) {
        this.ready = ready;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTimeout() {
        return timeout;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }
}
