/*
 * Data holder for a series, mapped to and from JSON by fastjson through the @JSONField names. The
 * JSON key kSTubeDetailParam fills tubeDetailParam. copy duplicates every field except
 * tubeDetailParam, and toString prints all of them.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TubeInfo {
    @JSONField(
        name = "authorId"
    )
    public String authorId;
    @JSONField(
        name = "authorName"
    )
    public String authorName;
    @JSONField(
        name = "tubeId"
    )
    public long tubeId;
    @JSONField(
        name = "tubeName"
    )
    public String tubeName;
    @JSONField(
        name = "totalEpisodeCount"
    )
    public int totalEpisodeCount;
    @JSONField(
        name = "playCount"
    )
    public long playCount;
    @JSONField(
        name = "coverUrl"
    )
    public String coverUrl;
    @JSONField(
        name = "isFinished"
    )
    public boolean isFinished;
    /**
     * freeEpisodeCount and unlockEpisodeCount are separate counts, and nothing here checks them
     * against totalEpisodeCount.
     */
    @JSONField(
        name = "freeEpisodeCount"
    )
    public int freeEpisodeCount;

    /**
     * tubeInfo must be non-null. Ten fields are copied, and tubeDetailParam stays null in the
     * result. Strings are shared by reference, which is enough because strings are immutable.
     */
    public static TubeInfo copy(TubeInfo tubeInfo) {
        TubeInfo info = new TubeInfo();
        info.authorId = tubeInfo.authorId;
        info.authorName = tubeInfo.authorName;
        info.tubeId = tubeInfo.tubeId;
        info.tubeName = tubeInfo.tubeName;
        info.totalEpisodeCount = tubeInfo.totalEpisodeCount;
        info.playCount = tubeInfo.playCount;
        info.coverUrl = tubeInfo.coverUrl;
        info.isFinished = tubeInfo.isFinished;
        info.freeEpisodeCount = tubeInfo.freeEpisodeCount;
        info.unlockEpisodeCount = tubeInfo.unlockEpisodeCount;
        return info;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes; numbers and the boolean are not.
        // tubeDetailParam is printed through its own toString, or as null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + authorId + '\'' +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + authorName + '\'' +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeId +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeName + '\'' +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodeCount +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + playCount +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + coverUrl + '\'' +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + isFinished +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + freeEpisodeCount +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodeCount +
            StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeDetailParam +
            '}';
    }

    @JSONField(
        name = "unlockEpisodeCount"
    )
    public int unlockEpisodeCount;
    /**
     * Typed as Object so fastjson keeps whatever value arrives. A JSON object is held as
     * fastjson's JSONObject.
     */
    @JSONField(
        name = "kSTubeDetailParam"
    )
    public Object tubeDetailParam;
}
