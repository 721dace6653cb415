/*
 * Plain holder of how a payment ended: a numeric code and its message.
 */
package unnamed;

/**
 * Posted on the EventBus when a WeChat payment has ended.
 */
public class PayResultEvent {

    public int resultCode;
    public String resultMsg;
}
