/*
 * Plain data holder with public mutable fields and no logic; whatever fills it sets the fields
 * directly.
 */
package unnamed;

/**
 * The answer to receiving an award for watching: what was awarded, the new balance, the user's level data,
 * the texts shown for the amounts and the drama it was received for.
 */
public class AwardBean {
    /** Shown text of the awarded balance. */
    public String awardId;
    /** Shown text of the new balance. */
    public String awardName;
    public long awardValue;
    /** The user's experience after the award. */
    public long awardType;
    /** The user's level after the award. */
    public int awardLevel;
    public double awardBalance;
    /** The new balance. */
    public Double awardTotal;
    /** The new total balance. */
    public Double awardRank;
    /**
     * Boxed fields, such as this one, adTimes, awardTotal and awardRank, may be null; unboxing one
     * without a check throws a NullPointerException.
     */
    public Integer addTimes;
    public Integer adTimes;
    public int awardTicket;
    /** The user's level as the data centre knows it. */
    public int awardOrder;
    public double price;
    public double amount;
    public DramaItem dramaItem;
}
