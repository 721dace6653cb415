/*
 * Wraps a BaiduContentInfo so that one object serves both as a multi-type list row
 * (MultiItemEntity) and as a ContentInfo2. Every getter except getItemType forwards to the wrapped
 * info, and several read differently named fields there. getItemType works out the row layout from
 * the underlying IBasicCPUData. Click and impression events go to the wrapped info as well.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * 百度内容稍微封装
 */
public class ContentItemWrapper implements MultiItemEntity, ContentInfo2 {

    /**
     * Row type codes that getItemType returns. The multi-image value 0 is also the fallback when
     * no other rule matches.
     */
    public static final int TYPE_MULTI_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_SINGLE_IMAGE = 2;

    /**
     * Set once in the constructor and never replaced, so every getter reads the same source
     * object.
     */
    private final BaiduContentInfo contentInfo;

    public ContentItemWrapper(BaiduContentInfo contentInfo) {
        this.contentInfo = contentInfo;
    }

    @Override
    public List<String> getImageUrls() {
        return contentInfo.getImageUrls();
    }

    @Override
    public String getAppPackageName() {
        return contentInfo.getAppPackageName();
    }

    @Override
    public String getAppPermissionUrl() {
        return contentInfo.getAppPermissionUrl();
    }

    @Override
    public String getAppPrivacyUrl() {
        return contentInfo.getAppPrivacyUrl();
    }

    @Override
    public String getAppPublisher() {
        return contentInfo.getAppPublisher();
    }

    @Override
    public String getAppVersion() {
        return contentInfo.getAppVersion();
    }

    @Override
    public String getAuthor() {
        return contentInfo.getAuthor();
    }

    @Override
    public int getCommentCount() {
        return contentInfo.getCommentCount();
    }

    @Override
    public int getItemType() {
        // Rules are checked in order and the first match wins. Video matches when the CPU data
        // type equals one marker string, or equals another and the video URL is non-empty.
        // Multi-image needs at least three entries in either image list, and single-image needs
        // exactly one in either list. The CPU data and its type must be non-null here.
        IBasicCPUData basicCpuData = contentInfo.getBasicCpuData();
        String type = basicCpuData.getType();
        List<String> images = basicCpuData.getImageUrls();
        List<String> smallImages = basicCpuData.getSmallImageUrls();
        //视频
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
            ||
            (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                !TextUtils.isEmpty(basicCpuData.getVUrl())
            )) {
            return TYPE_VIDEO;
        }
        //多图
        if ((smallImages != null && smallImages.size() >= 3) ||
            images != null && images.size() >= 3) {
            return TYPE_MULTI_IMAGE;
        }
        //单图 ： 小图
        if ((smallImages != null && smallImages.size() == 1) ||
            images != null && images.size() == 1) {
            return TYPE_SINGLE_IMAGE;
        }

        // Reached when both lists are null or empty, or hold two entries. For example, two small
        // images and no large images end here as TYPE_MULTI_IMAGE.
        return TYPE_MULTI_IMAGE;
    }

    @Override
    public String getLabel() {
        return contentInfo.getLabel();
    }

    @Override
    public String getTitle() {
        return contentInfo.getTitle();
    }

    @Override
    public ContentType getType() {
        return contentInfo.getType();
    }

    @Override
    public String getUpdateTime() {
        return contentInfo.getUpdateTime();
    }

    @Override
    public int getVideoDuration() {
        return contentInfo.getVideoDuration();
    }

    public BaiduContentInfo getContentInfo() {
        return contentInfo;
    }

    /**
     * The playable answer is the wrapped info's need-download-app flag.
     */
    @Override
    public boolean isPlayable() {
        return contentInfo.isNeedDownloadApp();
    }

    /**
     * The description is taken from the wrapped info's brand name.
     */
    @Override
    public String getDescription() {
        return contentInfo.getBrandName();
    }

    /**
     * The share count is read from the play-counts field, while getPlayCount below reads the
     * score.
     */
    @Override
    public int getShareCount() {
        return contentInfo.getPlayCounts();
    }

    @Override
    public long getPlayCount() {
        return contentInfo.getScore();
    }

    @Override
    public List<String> getSmallImageUrls() {
        return contentInfo.getSmallImageUrls();
    }

    /**
     * The source is the thumbnail URL, the source name is the image field, and the avatar URL
     * below is the hot word.
     */
    @Override
    public String getSource() {
        return contentInfo.getThumbUrl();
    }

    @Override
    public String getSourceName() {
        return contentInfo.getImage();
    }

    @Override
    public String getAvatarUrl() {
        return contentInfo.getHotWord();
    }

    @Override
    public InfoType getInfoType() {
        return contentInfo.getInfoType();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The wrapped info handles the click first. Only then is it recorded with the Sensors Data
        // click tracker.
        contentInfo.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onImpression(View view) {
        contentInfo.onImpression(view);
    }

}
