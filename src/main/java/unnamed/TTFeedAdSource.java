/*
 * Loads one feed ad from the TTAdSdk, wraps it for display and releases it again. prepareLoad
 * builds a request with buildAdSlot and hands it to the SDK's feed loader. The callback then takes
 * one of two paths: it reports failure through the base class, or it keeps the first ad, wraps it
 * as presenter, applies its media extras and notifies adListener. getBidToken uses the same slot
 * builder, so the bid request and the load request describe the same placement. showAd delegates
 * to the base class's displayAd, and destroy releases the SDK ad and clears the field.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流（Feed）广告源
 */
public class TTFeedAdSource extends AbstractCsjBiddingAd {

    /**
     * Holds the first ad of the last successful load. It is null before any load and after
     * destroy, and fetchExtraJson reads into it by reflection.
     */
    public TTFeedAd feedAd;

    public TTFeedAdSource(Context context, AdBaseController adBaseHelper, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener, AdCallback3 adSession, String adTag) {
        super(context, adBaseHelper, positionConfigItem, adListener, adSession, adTag);
        // Makes buildAdSlot add supportRenderControl to every slot, including the one built for
        // the bid token.
        renderControlEnabled = true;
    }

    @Override
    public void prepareLoad() {
        long startTime = System.currentTimeMillis();
        // The slot is built at call time, so the request carries the codeId, user id and adMarkup
        // current at this moment.
        createTtAdNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String msg) {
                long startTime = System.currentTimeMillis();
                AppLog.info(sourceTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + mediaId
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + codeId
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + code
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + msg);
                // handleLoadFailure runs before reportError, which receives the SDK code and
                // message joined into one string.
                handleLoadFailure();
                reportError(code + StringCipher.decrypt(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145268L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                long startTime = System.currentTimeMillis();
                AppLog.info(sourceTag, StringCipher.decrypt(new byte[]{}, new byte[]{}) + mediaId
                        + StringCipher.decrypt(new byte[]{}, new byte[]{}) + codeId);
                // A null or empty list counts as a failed load, but unlike onError it sends
                // nothing to reportError.
                if (ads == null || ads.isEmpty()) {
                    handleLoadFailure();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715240145268L) {
                        System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept even if the SDK returns more; the slot asks for one ad
                // anyway.
                feedAd = ads.get(0);
                // The wrapper and the extras are set before onAdLoaded fires, so a listener that
                // shows the ad right away finds them ready.
                presenter = new CsjNativeAdWrapper(feedAd, adListener, TTFeedAdSource.this);
                applyExtras(ads.get(0).getMediaExtraInfo());
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1715240145268L) {
                    System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145337L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void showAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        displayAd();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145337L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The token comes from the same slot as loading, with render control and any adMarkup
        // already applied.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145337L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    public final AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        // Fixed request settings: one ad, images accepted at 640 by 320, deep links supported,
        // orientation value 1.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(getUserId())
                .setMediaExtra(buildMediaExtra())
                .setOrientation(1);
        // configureSlotBuilder runs after the fixed setters and before the optional render-control
        // and bid flags.
        configureSlotBuilder(builder);
        if (renderControlEnabled) {
            builder.supportRenderControl();
        }
        // Only a non-empty adMarkup turns this into a bid load through withBid; otherwise a plain
        // code-id request is sent.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145337L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    /**
     * Reads the ad's raw JSON through a chain of private SDK fields via reflection.
     */
    @Override
    public Object fetchExtraJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Three field hops start from feedAd, and one method call on the last object yields the
        // JSONObject. Any missing field or failed call throws out of this method.
        JSONObject object = ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
                .field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get())
                .field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get())
                .field(StringCipher.decrypt(new byte[]{}, new byte[]{})).get())
                .method(StringCipher.decrypt(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145337L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
        return object;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base class is torn down first, then the SDK ad. Nulling the field makes a second
        // destroy skip the SDK call.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145337L) {
            System.out.println(elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }
    }

}
