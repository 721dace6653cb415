// Stand-in helper for the baidu ad SDK: the bidding part shared by the stand-in ads. A placeholder ad has no
// price (getECPMLevel() is null); the bidding results it is told are kept.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;

class Bidding {
    private String winPrice;
    private String lossPrice;
    private HashMap<String, Object> lossInfo;

    public String getECPMLevel() {
        return null;
    }

    public void biddingSuccess(String price) {
        winPrice = price;
    }

    public void biddingFail(String price, HashMap<String, Object> info) {
        lossPrice = price;
        lossInfo = info;
    }
}
