/*
 * Public mutable fields hold the episode's number, play URL, cover and the DramaItem.Episode it
 * came from; all but state start null or 0.
 */
package unnamed;

/**
 * One episode of an inner (own content) drama as its player pages it: where to play it from and its cover.
 */
public class DramaEpisode {
    public String coverUrl;
    public String url;
    public int episodeNo;
    public DramaItem.Episode episode;
    /**
     * state is final and created with the episode, so cached can change but the State object is
     * never replaced; cached starts false.
     */
    public final State state = new State();

    /** Whether the episode's video is already in the local cache. */
    public static class State {
        public boolean cached;
    }
}
