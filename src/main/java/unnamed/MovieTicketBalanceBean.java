/*
 * Carries the server's answer after a ticket is added or an award arrives; every field is public
 * and filled from outside, and the class has no logic of its own.
 */
package unnamed;

import java.util.List;

/**
 * The answer to adding a movie ticket or receiving an award: what was awarded, the new balance and tickets,
 * the user's level data, and the texts shown for the amounts.
 * NOTE: a partial copy of the first commit's UserInfo4 (one thing, two names). DramaTracker and the play part
 * now use UserInfo4; only DataCenter still uses this name; once DataCenter is pointed at UserInfo4 it can go.
 */
public class MovieTicketBalanceBean {
    /**
     * The award amounts start at -1, so an award that the answer left unfilled stays -1 and can be
     * told apart from a real award of zero.
     */
    public int awardMovieTicket = -1;
    public double awardBalance = -1.0;
    public long awardExp = -1L;
    /**
     * These four are boxed, so they can be null when unset, unlike the primitive counts below,
     * which start at 0.
     */
    public Double balance;
    public Double totalBalance;
    public Integer addTimes;
    public Integer adTimes;
    public int currMovieTicket;
    public int totalMovieTicket;
    public int ticketBundle;
    public long userExp;
    public int userLevel;
    public int rank;
    public boolean signedIn;
    public UserInfo3.UserStatisticalData userStatistics;
    public List<UserInfo3.ViewDramaDetail> viewDramaDetails;
    /** Shown text of the awarded amount. */
    public String phoneNumber;
    /** Shown text of the balance. */
    public String sessionId;
    /** The episode the ticket was for. */
    public DramaItem.Episode episode;
}
