/*
 * Both callbacks carry the channel id, so one listener can serve several channels and tell their
 * results apart; a failure carries no reason.
 */
package unnamed;

import java.util.List;

/**
 * Told when the items of a content channel are loaded, or failed.
 */
public interface ContentLoadListener {
    void onLoadedContent(String channelId, List<ContentInfo2> contentInfos);

    void onLoadedContentError(String channelId);
}
