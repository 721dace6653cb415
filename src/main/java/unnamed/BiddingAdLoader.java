/*
 * Base class for ad loaders that take part in a price auction. setBidInfo records the bid and its
 * tokens and starts the bidding phase. startLoad runs beforeLoad and then the subclass's
 * prepareLoad. onBidWin and onBidLose each receive the rival loader. In bidding mode they set this
 * loader's and the rival's statuses and work out a price in cents: winPrice comes from
 * calcWinPrice and lowerPrice from toCentPrice. They then let the subclass notify through
 * notifyWin or notifyLose, and report the outcome when the matching token is non-empty. Outside
 * bidding mode only the superclass handling runs.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BiddingAdLoader extends AdLoader {
    // 竞价价格
    public Double bidPrice;
    /**
     * Price in cents set by onBidWin from calcWinPrice; it stays 0 until a win happens in bidding
     * mode.
     */
    public int winPrice;
    /**
     * Price in cents set by onBidLose from the other loader's price through toCentPrice.
     */
    public int lowerPrice;

    public String positionId;
    /**
     * The win report in onBidWin is sent only when this is neither null nor empty.
     */
    public String winToken;
    /**
     * The loss report in onBidLose is sent only when this is neither null nor empty.
     */
    public String lossToken;
    public AdLoader baseLoader;

    @Deprecated
    public boolean isWinner;
    /**
     * Holds the loader passed to onBidLose; its price sets lowerPrice and its channel is recorded
     * as the winner id.
     */
    public AdLoader runnerUpLoader;
    /**
     * Holds the loader passed to onBidWin; calcWinPrice reads its price and falls back to this
     * loader's own price while it is null.
     */
    public AdLoader winnerLoader;

    public BiddingAdLoader(Context context, AdBaseController adController, PositionConfigBean.PositionConfigItem configItem, AdListener2 listener, AdCallback3 session, String packageName) {
        super(context, adController, configItem, listener, session, packageName);
    }

    /**
     * All four values are stored before updatePrice, beginBidding and the onBidPriceSet hook run,
     * so anything those calls read from the fields sees the new bid; the bidding time comes from
     * uptimeMillis, the time since boot excluding deep sleep.
     */
    public void setBidInfo(String positionId, Double bidPrice, String winToken, String lossToken) {
        long currentTimeMillis = System.currentTimeMillis();
        this.positionId = positionId;
        this.bidPrice = bidPrice;
        this.winToken = winToken;
        this.lossToken = lossToken;
        updatePrice(bidPrice);
        beginBidding();
        AdReportHelper.setBiddingTime(SystemClock.uptimeMillis());
        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getSource().getName()
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adUnitId
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + bidPrice);
        onBidPriceSet();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145671L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs the shared beforeLoad step first, then the subclass's prepareLoad.
     */
    public void startLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getSource().getName()
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adUnitId
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        beforeLoad();
        prepareLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145671L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void onBidWin(AdLoader biddingAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The superclass handling runs in every mode; the rest runs only when isBiddingMode is
        // true.
        super.onBidWin(biddingAdLoader);
        if (!isBiddingMode()){
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145671L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        isWinner = true;
        // Sets status 4 on this loader and 8 on the rival, the mirror of onBidLose.
        setBiddingStatus(4);
        setRivalBiddingStatus(8);
        // winnerLoader must be set before calcWinPrice, which reads its price; if it were still
        // null, the price would come from this loader's own price alone.
        this.winnerLoader = biddingAdLoader;
        this.winPrice = calcWinPrice();
        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getSource().getName()
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + winPrice
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // 通知竞胜
        notifyWin();
        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getSource().getName()
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adUnitId
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + winPrice);
        // TextUtils.isEmpty treats null as empty, so no win report is sent without a token.
        if (!TextUtils.isEmpty(winToken)) {
            EventReporter3.reportSessionState(AdReportHelper, true, winPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145671L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onBidLose(AdLoader biddingAdLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onBidLose(biddingAdLoader);
        if (!isBiddingMode()){
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145671L) {
                System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        isWinner = false;
        // Sets status 8 on this loader and 4 on the rival, the reverse of onBidWin.
        setBiddingStatus(8);
        setRivalBiddingStatus(4);
        runnerUpLoader = biddingAdLoader;
        // Records the given loader's channel as the winner id in the shared BidTracker.
        BidTracker.getInstance().setWinnerId(biddingAdLoader.getChannel());
        // The other loader's price plus the base ratio becomes whole cents; for example, 12.34
        // with a ratio of 0.5 gives 1200.
        lowerPrice = toCentPrice(biddingAdLoader.getPrice());
        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + runnerUpLoader.getPrice()
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + lowerPrice
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        // 通知竞败
        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getSource().getName()
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + lowerPrice
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        notifyLose();
        AppLog.debugChunked(logTag, lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getSource().getName()
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + adUnitId
                + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + lowerPrice);
        // A lose reason is applied only when AdConfigManager.isForceEnabled returns false.
        if (!AdConfigManager.getInstance().isForceEnabled()) {
            applyLoseReason(lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        // The loss report with lowerPrice is sent only when a loss token was supplied.
        if (!TextUtils.isEmpty(lossToken)) {
            EventReporter3.reportSessionState(AdReportHelper, false, lowerPrice);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145671L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145671L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isAvailable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145671L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    // 加上偏移量后向下取整，再放大 100 倍
    public int toCentPrice(double price) {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal ratio = AdConfigManager.getInstance().getBaseRatio();
        BigDecimal result = BigDecimal.valueOf(price).add(ratio);
        // setScale(0, DOWN) truncates toward zero before scaling, so the result is always a
        // multiple of 100: 12.34 + 0.5 = 12.84 becomes 12 and then 1200, and -0.7 becomes 0;
        // intValue keeps only the low 32 bits of a value beyond int range.
        int cents = result.setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145671L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return cents;
    }

    /**
     * Takes the lower of two candidates, this loader's price minus 1 to 5 random cents and the
     * reference price plus the configured ratio, then turns it into cents.
     */
    public int calcWinPrice() {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal ratio = AdConfigManager.getInstance().getRatio();
        // Math.random lies in [0, 1), so times 5 and floored it gives 0 to 4, and d is 1 to 5.
        double d = 1 + Math.floor(Math.random() * 5);
        double p = 0;
        if (winnerLoader != null) {
            p = winnerLoader.getPrice();
        } else {
            p = getPrice();
        }
        // For example, an own price of 10.0 with d = 3 and a winner price of 9.5 with a ratio of
        // 0.25 gives min(9.97, 9.75) = 9.75.
        double minValue = Math.min(getPrice() - d * 0.01, p + ratio.doubleValue());
        // BigDecimal.valueOf uses the double's string form, so 9.75 times 100 is exactly 975;
        // intValue truncates any fraction, and max with 0 stops a negative minimum from becoming a
        // negative price.
        int result = Math.max(0, BigDecimal.valueOf(minValue).multiply(BigDecimal.valueOf(100)).intValue());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145671L) {
            System.out.println(elapsed + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Subclass hook that startLoad calls after beforeLoad.
     */
    public abstract void prepareLoad();

    /**
     * Called by onBidWin in bidding mode after winPrice and winnerLoader are set, so
     * implementations can read them.
     */
    public abstract void notifyWin();

    /**
     * Called by onBidLose in bidding mode after lowerPrice and runnerUpLoader are set.
     */
    public abstract void notifyLose();
}
