/*
 * Plain holder filled from the server's answer; every value, timeStamp included, is kept as a
 * string.
 */
package unnamed;

/**
 * A WeChat payment order as the server signed it.
 */
public class PayOrder {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
