/*
 * Plain holder; its fields keep false, 0 and null until filled.
 */
package unnamed;

/**
 * A sub-object of the server's session answer: a switch with its duration, and the user id.
 */
public class PayloadInfo {

    public boolean enabled;
    public long duration;
    public String userId;
}
