/*
 * Implementations must supply the abstract getters plus onClick and onImpression, which receive
 * the View the item is shown in. Every other getter has a default of null, 0 or false, so a view
 * reading an optional member must cope with those values.
 */
package unnamed;

import android.view.View;

import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.info.InfoType;

import java.util.List;

/**
 * An item of a content feed (news, image or video, or an ad), as the feed views show it.
 * The members that not every source fills have a default of nothing.
 */
public interface ContentInfo2 {
    List<String> getImageUrls();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();

    String getAuthor();

    int getCommentCount();

    String getLabel();

    String getTitle();

    ContentType getType();

    String getUpdateTime();

    int getVideoDuration();

    InfoType getInfoType();

    void onClick(View view);

    void onImpression(View view);

    /**
     * The list and String defaults are null, not empty, so code that iterates getSmallImageUrls or
     * getTags needs a null check unless the source overrides them.
     */
    default List<String> getSmallImageUrls() {
        return null;
    }

    default String getDescription() {
        return null;
    }

    /**
     * The boolean defaults are false. An item therefore counts as not enabled, not needing an app
     * download and not playable unless its source overrides isEnabled, isNeedDownloadApp or
     * isPlayable.
     */
    default boolean isEnabled() {
        return false;
    }

    default String getContentId() {
        return null;
    }

    default int getLikeCount() {
        return 0;
    }

    default long getTimestamp() {
        return 0;
    }

    default List<String> getTags() {
        return null;
    }

    default String getCoverUrl() {
        return null;
    }

    default String getContentUrl() {
        return null;
    }

    default boolean isNeedDownloadApp() {
        return false;
    }

    default String getBrandName() {
        return null;
    }

    /**
     * getPlayCounts (int) and getPlayCount (long) are separate members with separate defaults;
     * overriding one leaves the other at 0.
     */
    default int getPlayCounts() {
        return 0;
    }

    default long getScore() {
        return 0;
    }

    default String getThumbUrl() {
        return null;
    }

    default String getImage() {
        return null;
    }

    default String getHotWord() {
        return null;
    }

    default boolean isPlayable() {
        return false;
    }

    default int getShareCount() {
        return 0;
    }

    default long getPlayCount() {
        return 0;
    }

    default String getSource() {
        return null;
    }

    default String getSourceName() {
        return null;
    }

    default String getAvatarUrl() {
        return null;
    }
}
