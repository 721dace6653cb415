/*
 * Adapts one Baidu content-feed item (IBasicCPUData) to the app's ContentInfo2 interface,
 * forwarding most getters directly to the wrapped data. A few members derive values instead.
 * getInfoType maps the SDK's type string onto InfoType, getBrandName falls back for ads, getScore
 * scales the score to a long, and getType is fixed. The click and impression callbacks send
 * tracking events tagged with the ContentConfig supplied through setContentConfig, so that setter
 * should run before the view reports events.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.util.List;

public final class BaiduContentInfo implements ContentInfo2 {

    /**
     * Set once in the constructor; every forwarding getter reads from this single SDK object.
     */
    private final IBasicCPUData basicCpuData;
    /**
     * Null until setContentConfig is called; only onClick and onImpression read it.
     */
    private ContentConfig contentConfig;

    public BaiduContentInfo(@NonNull IBasicCPUData data) {
        this.basicCpuData = data;
    }

    @Override
    public List<String> getImageUrls() {
        return basicCpuData.getImageUrls();
    }

    @Override
    public String getAppPackageName() {
        return basicCpuData.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return basicCpuData.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return basicCpuData.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return basicCpuData.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return basicCpuData.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return basicCpuData.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return basicCpuData.getCommentCounts();
    }

    @Override
    public String getLabel() {
        return basicCpuData.getLabel();
    }

    @Override
    public String getTitle() {
        return basicCpuData.getTitle();
    }

    @Override
    public ContentType getType() {
        // Constant for every item, unlike getInfoType, which varies with the SDK data.
        return ContentType.INFO_BAIDU;
    }

    @Override
    public String getUpdateTime() {
        return basicCpuData.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return basicCpuData.getDuration();
    }

    public IBasicCPUData getBasicCpuData() {
        return basicCpuData;
    }

    @Override
    public boolean isNeedDownloadApp() {
        return basicCpuData.isNeedDownloadApp();
    }

    @Override
    public String getBrandName() {
        String brandName = basicCpuData.getBrandName();
        // The fallback applies only when the SDK brand is null or empty and the item is classified
        // as an ad; non-ad items return the SDK value unchanged, even if empty.
        if (TextUtils.isEmpty(brandName) && getInfoType() == InfoType.Ad) {
            return lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
        }
        return brandName;
    }

    @Override
    public int getPlayCounts() {
        return basicCpuData.getPlayCounts();
    }

    @Override
    public long getScore() {
        // Scales by one million and rounds to the nearest whole number, keeping six decimal places
        // as an integer; e.g. 0.1234567 becomes 123456.7, which rounds to 123457.
        return Math.round(basicCpuData.getScore() * 1E06);
    }

    /**
     * Call this before the view reports clicks or impressions; otherwise the events are built with
     * a null config.
     */
    public void setContentConfig(ContentConfig contentConfig) {
        this.contentConfig = contentConfig;
    }

    @Override
    public List<String> getSmallImageUrls() {
        return basicCpuData.getSmallImageUrls();
    }

    @Override
    public String getThumbUrl() {
        return basicCpuData.getThumbUrl();
    }

    @Override
    public String getImage() {
        // String concatenation never yields null: a null SDK image becomes the literal text "null"
        // after the prefix.
        return lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + basicCpuData.getImage();
    }

    @Override
    public String getHotWord() {
        return basicCpuData.getHotWord();
    }

    @Override
    public InfoType getInfoType() {
        String type = basicCpuData.getType();
        // Checks run in order and the first match wins; equalsIgnoreCase returns false for a null
        // type, so a missing type falls through to UNKNOWN.
        if (lil11lll.li1llI1ll(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            return InfoType.Ad;
        }
        if (lil11lll.li1llI1ll(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            return InfoType.INFO;
        }
        if (lil11lll.li1llI1ll(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            return InfoType.IMAGE;
        }
        if (lil11lll.li1llI1ll(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
            return InfoType.VIDEO;
        }
        return InfoType.UNKNOWN;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The event is sent and the config is handed to ActivityLifecycleTimer before the SDK
        // handles the click.
        EventTracker.createBuilder(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})).withContent(contentConfig).send();

        ActivityLifecycleTimer.setContentConfig(contentConfig);
        basicCpuData.handleClick(view);
        // Runs last, after the SDK's own click handling, together with the
        // @SensorsDataInstrumented marker on this method.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View view) {
        // Impressions only send a tracking event; nothing is passed to the SDK here.
        EventTracker.createBuilder(lil11lll.li1llI1ll(new byte[]{}, new byte[]{})).withContent(contentConfig).send();
    }
}
