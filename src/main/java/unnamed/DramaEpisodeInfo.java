/*
 * Carries one drama's metadata, which fastjson maps to and from JSON using the JSONField names.
 * For id, total and current, those names differ from the Java field names. The constructor sets
 * defaults, and copyWithFirstEpisode clones an instance with its episode position reset.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class DramaEpisodeInfo {

    /**
     * Values stored in status; the constructor starts every new instance at STATUS_FINISHED.
     */
    public static final int STATUS_FINISHED = 0;
    public static final int STATUS_UPDATING = 1;

    @JSONField(name = "id")
    public String dramaId;

    @JSONField(name = "title")
    public String title;

    @JSONField(name = "coverImage")
    public String coverImage;

    @JSONField(name = "status")
    public int status;

    @JSONField(name = "total")
    public int episodeTotal;

    @JSONField(name = "current")
    public int currentEpisode;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "desc")
    public String description;

    @JSONField(name = "scriptName")
    public String scriptName;

    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    @JSONField(name = "csjDPDrama")
    public Object csjDramaInfo;

    /**
     * When an object is built through this constructor and the JSON lacks current, currentEpisode
     * keeps 1 instead of int's default of 0.
     */
    public DramaEpisodeInfo() {
        status = STATUS_FINISHED;
        currentEpisode = 1;
    }

    /**
     * Shallow copy: the strings and csjDramaInfo are shared with source, not cloned, so a change
     * to the object behind csjDramaInfo is seen by both. A null source throws
     * NullPointerException. Example: a source at episode 7 of 30 yields a copy at episode 1 of 30.
     */
    public static DramaEpisodeInfo copyWithFirstEpisode(DramaEpisodeInfo source) {
        DramaEpisodeInfo copy = new DramaEpisodeInfo();
        copy.dramaId = source.dramaId;
        copy.title = source.title;
        copy.coverImage = source.coverImage;
        copy.status = source.status;
        copy.episodeTotal = source.episodeTotal;
        copy.currentEpisode = 1;
        copy.type = source.type;
        copy.description = source.description;
        copy.scriptName = source.scriptName;
        copy.scriptAuthor = source.scriptAuthor;
        copy.csjDramaInfo = source.csjDramaInfo;
        return copy;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + dramaId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + status
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeTotal
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\''
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' + '}';
    }
}
