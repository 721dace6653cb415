/*
 * Plain record whose public fields a JSON reader or writer can use directly; the full constructor
 * fills every field in one call.
 */
package com.talratra.guang.pack.bean;

/**
 * A bidding record kept per ecpm level (saved as JSON): which session won with which bid, from which
 * source, when, and whether the ad was shown.
 */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String sourceType;
    public String bidType;
    public double ecpm;
    public String groupId;
    public boolean isShowed;
    public long requestTime;

    /**
     * Kept so a reflective JSON reader can create an empty record before it sets the fields.
     */
    public BidRecordBean() {
    }

    /**
     * @param ecpm    the ecpm level the record is kept under (the cache's key)
     * @param postBid the bid of the record
     */
    public BidRecordBean(String sessionId, String sourceSessionId, String sourceFrom, String bidType, int ecpm,
                         double postBid, String groupId, boolean isShowed, long timestamp) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceType = sourceFrom;
        this.bidType = bidType;
        this.ecpm = postBid;
        this.groupId = groupId;
        this.isShowed = isShowed;
        // requestTime takes the timestamp as given; no clock is read here.
        this.requestTime = timestamp;
    }
}
