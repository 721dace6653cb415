/*
 * The outer item carries what the content page reports about the episode's place and length, and
 * KsEpisode holds the episode's drama data. contentItem keeps the SDK object that the item was
 * built from.
 */
package unnamed;

import com.kwad.sdk.api.KsContentPage;

/**
 * A kuaishou short-drama episode item of a content page: its position and duration, the episode's
 * drama data, and the SDK item it came from.
 */
public class KsDrama {
    public long id;
    public int position;
    public long videoDuration;
    public KsEpisode episode;
    public KsContentPage.ContentItem contentItem;

    /**
     * The drama data of an episode.
     */
    public static class KsEpisode {
        public long id;
        public String title;
        public String description;
        public String authorId;
        public String authorName;
        public long tubeId;
        public String tubeName;
        public int episodeNumber;
        public int totalEpisodeCount;
        public long playCount;
        public String coverUrl;
        public String playUrl;
        public boolean isFinished;
        public boolean isLocked;
        /**
         * Both counts stay zero until filled in.
         */
        public int freeEpisodeCount;
        public int unlockEpisodeCount;
    }
}
