// Stand-in for the baidu content SDK's IBasicCPUData: one news/content item (the stand-in content SDK
// never has any).
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getLabel();

    String getUpdateTime();

    String getBrandName();

    String getHotWord();

    String getThumbUrl();

    String getImage();

    String getVUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    int getCommentCounts();

    int getPlayCounts();

    int getDuration();

    double getScore();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppPublisher();

    String getAppVersion();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    void handleClick(View view);
}
