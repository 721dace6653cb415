/*
 * Forwards each overridden ContentInfo2 and ContentEvents method to one wrapped ContentInfo2 and
 * measures the wall-clock time of the forwarded call. Each method reads System.currentTimeMillis
 * before and after the delegate call. It prints the elapsed milliseconds with a decoded suffix
 * only when that difference exceeds a fixed threshold. Results and arguments pass through
 * unchanged. The one added behavior is in onClick, which also reports the click to
 * SensorsDataAutoTrackHelper after the delegate has handled it. The delegate is the only state, so
 * the methods may be called in any order.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * The same delegate serves as both the content data source and the event receiver.
 * delegate.onClick and delegate.onImpression are called on a ContentInfo2 reference, so
 * ContentInfo2 itself declares the event methods.
 */
public class ContentInfoWrapper implements ContentEvents, ContentInfo2 {
    /**
     * Set once in the constructor and never replaced. Every method dereferences it, so a null
     * passed in fails with a NullPointerException at the first call, not at construction.
     */
    private final ContentInfo2 delegate;

    /**
     * Stores the reference as given, with no check or copy.
     */
    public ContentInfoWrapper(ContentInfo2 contentInfo2) {
        delegate = contentInfo2;
    }

    @Override
    public List<String> getImageUrls() {
        // Wall-clock milliseconds are used, so a call shorter than one millisecond gives a diff of
        // 0, and a clock change during the call shifts the result.
        long start = System.currentTimeMillis();
        // The wrapper hands back whatever list object the delegate returns, without copying or
        // filtering it.
        List<String> ret = delegate.getImageUrls();
        long diff = System.currentTimeMillis() - start;
        // The comparison is strictly greater-than, so a diff equal to the threshold prints
        // nothing. When nothing prints, the method adds no effect beyond the delegate call.
        if (diff > 1715240146094L) {
            // The suffix is decoded only inside the branch, so decoding costs nothing on the
            // normal path.
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppPackageName() {
        long start = System.currentTimeMillis();
        // A null from the delegate is returned as null; the wrapper never substitutes a default.
        String ret = delegate.getAppPackageName();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppPermissionUrl() {
        long start = System.currentTimeMillis();
        // The same pattern as the other getters: any exception from the delegate propagates before
        // diff is computed, so a failing call never prints.
        String ret = delegate.getAppPermissionUrl();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppPrivacyUrl() {
        long start = System.currentTimeMillis();
        String ret = delegate.getAppPrivacyUrl();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppPublisher() {
        long start = System.currentTimeMillis();
        String ret = delegate.getAppPublisher();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAppVersion() {
        long start = System.currentTimeMillis();
        String ret = delegate.getAppVersion();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getAuthor() {
        long start = System.currentTimeMillis();
        String ret = delegate.getAuthor();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getCommentCount() {
        long start = System.currentTimeMillis();
        // The int count passes through as is, with no clamping of negative or large values.
        int ret = delegate.getCommentCount();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getLabel() {
        long start = System.currentTimeMillis();
        String ret = delegate.getLabel();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String ret = delegate.getTitle();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public ContentType getType() {
        long start = System.currentTimeMillis();
        // The ContentType value is returned by reference. Comparisons by identity on the caller's
        // side see the delegate's own constant.
        ContentType ret = delegate.getType();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getUpdateTime() {
        long start = System.currentTimeMillis();
        String ret = delegate.getUpdateTime();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getVideoDuration() {
        long start = System.currentTimeMillis();
        // The duration is forwarded in whatever unit the delegate uses; the wrapper does no
        // conversion.
        int ret = delegate.getVideoDuration();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        // The boolean is forwarded without caching, so each call asks the delegate again and may
        // see a changed value.
        boolean ret = delegate.isEnabled();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getContentId() {
        long start = System.currentTimeMillis();
        String ret = delegate.getContentId();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getLikeCount() {
        long start = System.currentTimeMillis();
        int ret = delegate.getLikeCount();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public long getTimestamp() {
        long start = System.currentTimeMillis();
        // The timestamp is kept as a long end to end, with no narrowing to int.
        long ret = delegate.getTimestamp();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public List<String> getTags() {
        long start = System.currentTimeMillis();
        // Like getImageUrls, the tag list is the delegate's object, so changes a caller makes to
        // it are not isolated by the wrapper.
        List<String> ret = delegate.getTags();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getDescription() {
        long start = System.currentTimeMillis();
        String ret = delegate.getDescription();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public List<String> getSmallImageUrls() {
        long start = System.currentTimeMillis();
        List<String> ret = delegate.getSmallImageUrls();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getThumbUrl() {
        long start = System.currentTimeMillis();
        String ret = delegate.getThumbUrl();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public boolean isNeedDownloadApp() {
        long start = System.currentTimeMillis();
        // Evaluated fresh on each call, as the delegate decides; the wrapper stores no earlier
        // answer.
        boolean ret = delegate.isNeedDownloadApp();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getBrandName() {
        long start = System.currentTimeMillis();
        String ret = delegate.getBrandName();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public int getPlayCounts() {
        long start = System.currentTimeMillis();
        // The play count passes through unchanged, including 0 or a negative value if the delegate
        // returns one.
        int ret = delegate.getPlayCounts();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getCoverUrl() {
        long start = System.currentTimeMillis();
        String ret = delegate.getCoverUrl();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public String getContentUrl() {
        long start = System.currentTimeMillis();
        String ret = delegate.getContentUrl();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    @Override
    public InfoType getInfoType() {
        long start = System.currentTimeMillis();
        // The InfoType comes straight from the delegate, so code that switches on it behaves as if
        // it held the delegate directly.
        InfoType ret = delegate.getInfoType();
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * onClick is the only method here that does more than forward. It is also marked with the
     * SensorsDataInstrumented annotation, together with the explicit tracking call below.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Start is taken before the delegate runs, so diff covers both the delegate's click
        // handling and the tracking call.
        long start = System.currentTimeMillis();
        delegate.onClick(view);
        // Tracking runs only after delegate.onClick returns normally. If the delegate throws, the
        // click is not tracked and no time is printed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onImpression(View view) {
        long start = System.currentTimeMillis();
        // Impressions get no tracking call, unlike clicks; only the delegate sees them.
        delegate.onImpression(view);
        long diff = System.currentTimeMillis() - start;
        if (diff > 1715240146094L) {
            System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
