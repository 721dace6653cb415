/*
 * fromWinner compares winnerId with one coded string using equals and picks between two other
 * coded strings. A null winnerId takes the second branch, because equals on null is false.
 */
package unnamed;

/**
 * The code of a bidding winner that a loss notice url carries: one code for the platform's own ads, one for
 * any other source (as in RewardVideoBidSource.onBidLose).
 */
public final class BidderCodes {

    private BidderCodes() {
    }

    public static String fromWinner(String winnerId) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(winnerId)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
