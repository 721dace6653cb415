// Stand-in for the tencent ad SDK's LiteAbstractAD: the base of the stand-in ads; a placeholder ad has no
// price (ECPM -1) and no extra info, and keeps the bidding results it is told.
package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD implements IBidding {
    /** ECPM of an ad without a price. */
    public static final int NO_PRICE = -1;

    private Integer winPrice;
    private Integer lossPrice;

    public int getECPM() {
        return NO_PRICE;
    }

    public String getECPMLevel() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public void sendWinNotification(int price) {
        // Only kept here for getWinPrice; the real SDK sends the win notice to its ad server for
        // bidding.
        winPrice = price;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
        lossPrice = price;
    }

    public Integer getWinPrice() {
        return winPrice;
    }

    public Integer getLossPrice() {
        return lossPrice;
    }
}
