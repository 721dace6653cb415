/*
 * Every ad callback except onAdDismiss names the ContentAdType involved. onLoaded and
 * onLoadedError report on the content itself, and getAdId is the one member that returns a value
 * to the caller.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

/**
 * Listener of the ads inside a content feed: requested, shown, clicked, dismissed or failed, and the content's
 * own load result.
 */
public interface ContentAdListener {

    void onAdError(ContentAdType contentAdType, String msg);

    void onAdDismiss();

    void onAdClick(ContentAdType contentAdType);

    void onAdShow(ContentAdType contentAdType);

    void onAdRequest(ContentAdType contentAdType);

    String getAdId();

    void onLoaded();

    void onLoadedError(String msg);
}
