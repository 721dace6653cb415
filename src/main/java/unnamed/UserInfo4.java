/*
 * A user account model that fastjson binds to JSON. Fields marked @JSONField take the key named in
 * the annotation; unannotated public fields use their own names. Nested lists and objects reuse
 * types from UserInfo3 and DramaItem.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserInfo4 {

    public static final String DEFAULT_TEXT = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
    public String nickname ;

    public String phoneNumber;
    public boolean premium ;
    /**
     * Set to false explicitly, though false is already the default for a boolean field.
     */
    public boolean enabled = false;

    @JSONField(name = "userLevel")
    public int userLevel;
    
    @JSONField(name = "balance")
    public double balance;
    
    @JSONField(name = "totalBalance")
    public double totalBalance;

    
    @JSONField(name = "userExp")
    public long userExp;

    public String sessionId;
    
    @JSONField(name = "addTimes")
    public int addTimes;

    @JSONField(name = "adTimes")
    public int adTimes;

    @JSONField(name = "viewDramaDetails")
    public List<UserInfo3.ViewDramaDetail> viewDramaDetails;

    public boolean extraFlag;
    public boolean hasWatchedAd;

    public boolean muted = false;

    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;

    public DramaItem.Episode ticketInfo;
    public DramaItem ticketBundle;

    /**
     * The JSON key differs from the field name here, as it does for userStatistics. The field can
     * be renamed freely, but the annotation's name must keep matching the incoming key.
     */
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> unlockedEpisodes;

    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;

    public int rank;

    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;

    @JSONField(name = "awardBalance")
    public double awardBalance;

    @JSONField(name = "awardExp")
    public long awardExp;

    public boolean signedIn;

    @JSONField(name = "everydayTasks")
    public List<UserInfo3.Range> everydayTasks;

    @JSONField(name = "userStatisticalData")
    public UserInfo3.UserStatisticalData userStatistics;
}
