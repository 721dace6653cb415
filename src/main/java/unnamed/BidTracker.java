/*
 * A single eager instance holds the latest winner id. The field is volatile, so an id set on one
 * thread is seen by reads on any other, and it is null until first set.
 */
package unnamed;

/**
 * Keeps the ad source that won the last bidding round, so that a loser's loss notice can name the winner.
 */
public final class BidTracker {

    private static final BidTracker INSTANCE = new BidTracker();

    private volatile String winnerId;

    private BidTracker() {
    }

    public static BidTracker getInstance() {
        return INSTANCE;
    }

    public String getWinnerId() {
        return winnerId;
    }

    public void setWinnerId(String winnerId) {
        this.winnerId = winnerId;
    }
}
