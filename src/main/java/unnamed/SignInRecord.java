/*
 * The counts are boxed Integers, so an unset count is null, not 0, and unboxing it throws.
 */
package unnamed;

/**
 * One rule of the sign-in reward: for the key (the last character of the user id), how many rewards
 * are given and how many sign-ins they need.
 */
public class SignInRecord {

    public String key;
    public Integer rewardCount;
    public Integer requiredTimes;
}
