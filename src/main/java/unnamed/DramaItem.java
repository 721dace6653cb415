/*
 * Holds one drama entry that fastjson fills from JSON, with each @JSONField name mapping a JSON
 * key onto a field, and answers questions about it the same way whatever its source. The drama may
 * come from gzdpDrama, gzKsDrama or gzZpDrama. Most getters try these in that order, answer from
 * the first non-null one, and return a default when none is set. The episodes list carries
 * per-episode lock and finish flags, which the counting and max-index methods scan. copy builds a
 * new item from sourceType, copying the matching source and each Episode, then recomputes
 * finishedNum and maxFinishedNum from the copied list.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.UserInfo3.ConfigInfo.TopDramaConfig;

import java.util.ArrayList;
import java.util.List;

public class DramaItem {

    @JSONField(name = "gzdpDrama")
    public DramaEpisodeInfo gzdpDrama;
    @JSONField(name = "heatNum")
    public long heatNum;
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockEpisodes;
    @JSONField(name = "isFinishedNum")
    public int finishedNum;
    @JSONField(name = "indexUnlock")
    public int unlockIndex;
    @JSONField(name = "episode")
    public List<Episode> episodes;
    @JSONField(name = "gzZPDrama")
    public TopDramaConfig gzZpDrama;
    @JSONField(name = "gzType")
    public int gzType;
    @JSONField(name = "receiveFinishAwardNo")
    public int receivedAwardNo = -1;
    @JSONField(name = "heatType")
    public int heatType;
    @JSONField(name = "isFinishedMaxNum")
    public int maxFinishedNum;
    @JSONField(name = "viewOrder")
    public int viewOrder;
    @JSONField(name = "gzKSDrama")
    public KsDrama gzKsDrama;

    /**
     * 1 gzdpDrama
     * 2 快手 (gzKSDrama)
     * 3 Zp (gzZPDrama)
     */
    @JSONField(name = "dramaSourceType")
    public int sourceType = 1;

    @JSONField(name = "finishEpisodes")
    public List<String> finishEpisodes;

    /**
     * With serialize=false fastjson leaves this field out of its output, and copy does not carry
     * any of the three hidden fields over either.
     */
    @JSONField(serialize = false)
    public String hiddenTitle;

    @JSONField(serialize = false)
    public String hiddenText;

    @JSONField(serialize = false)
    public Integer hiddenCount;

    /**
     * Answers from gzdpDrama.status only, not from the finishedNum field, so an item without
     * gzdpDrama gets 0.
     */
    public int getFinishedNum() {
        if (gzdpDrama != null) {
            return gzdpDrama.status;
        }
        return 0;
    }

    /**
     * Counts entries whose locked flag is false; a null list counts as 0, and a null element
     * throws NullPointerException.
     */
    public int countUnlockedEpisodes() {
        int count = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (!e.locked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Writes the index into gzdpDrama and gzZpDrama when each is present, and into both if both
     * are set; gzKsDrama is left alone, so getCurrentEpisode for a gzKsDrama-only item still reads
     * its own episode number.
     */
    public void setCurrentEpisode(int index) {
        if (gzdpDrama != null) {
            gzdpDrama.currentEpisode = index;
        }
        if (gzZpDrama != null) {
            gzZpDrama.current = index;
        }
    }

    /**
     * The index is 1-based, so getEpisode(3) returns episodes.get(2); 0, negatives, values above
     * the list size and a null list all give null instead of throwing.
     */
    public Episode getEpisode(int index) {
        if (episodes != null && index - 1 >= 0 && episodes.size() > index - 1) {
            return episodes.get(index - 1);
        }
        return null;
    }


    /**
     * gzdpDrama wins over gzKsDrama, which wins over gzZpDrama; the gzKsDrama branch reads episode
     * without a null check, so that source needs episode set.
     */
    public int getEpisodeTotal() {
        if (gzdpDrama != null) {
            return gzdpDrama.episodeTotal;
        } else if (gzKsDrama != null) {
            return gzKsDrama.episode.totalEpisodeCount;
        } else if (gzZpDrama != null) {
            return gzZpDrama.maxEpisodeNo;
        } else {
            return 0;
        }
    }

    public String getDescription() {
        if (gzdpDrama != null) {
            return gzdpDrama.description;
        }
        if (gzZpDrama != null) {
            return gzZpDrama.desc;
        }
        return null;
    }

    /**
     * Walks the sources in order and moves on when a source's value is null, so a gzdpDrama with a
     * null description falls through to gzKsDrama; for gzZpDrama an empty or null desc falls back
     * to dramaName, and with no source the result is "".
     */
    public String getCoverUrl() {
        if (gzdpDrama != null && gzdpDrama.description != null) {
            return gzdpDrama.description;
        }
        if (gzKsDrama != null && gzKsDrama.episode != null && gzKsDrama.episode.coverUrl != null) {
            return gzKsDrama.episode.coverUrl;
        }
        if (gzZpDrama != null) {
            if (TextUtils.isEmpty(gzZpDrama.desc)) {
                return gzZpDrama.dramaName;
            }
            return gzZpDrama.desc;
        }
        return "";
    }

    /**
     * Numeric ids from gzdpDrama and gzKsDrama become text through String.valueOf, while gzZpDrama
     * already holds a string; with no source the result comes from StringDecoder.
     */
    public String getDramaId() {
        if (gzdpDrama != null) {
            return String.valueOf(gzdpDrama.dramaId);
        } else if (gzKsDrama != null) {
            return String.valueOf(gzKsDrama.episode.tubeId);
        } else if (gzZpDrama != null) {
            return gzZpDrama.dramaId;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String getSubtitle() {
        if (gzdpDrama != null) {
            return gzdpDrama.type;
        } else if (gzZpDrama != null) {
            return gzZpDrama.typeName;
        }
        return "";
    }

    public int getCurrentEpisode() {
        if (gzdpDrama != null) {
            return gzdpDrama.currentEpisode;
        } else if (gzKsDrama != null) {
            return gzKsDrama.episode.episodeNumber;
        } else if (gzZpDrama != null) {
            return gzZpDrama.current;
        } else {
            return 0;
        }
    }

    /**
     * episodeindex is 1-based and has no range check, so 0 or a value past the list size makes the
     * list throw IndexOutOfBoundsException; the answer is that entry's locked flag, and a null
     * list gives false.
     */
    public boolean isUnlocked(int episodeindex) {
        if (episodes != null) {
            Episode item = episodes.get(episodeindex - 1);
            return item.locked;
        }
        return false;
    }

    /**
     * Keeps the largest episodeIndex among entries whose locked flag is set, so flagged indices 2,
     * 5 and 3 give 5; with none flagged or a null list it returns 0, and a flagged entry with a
     * null episodeIndex throws NullPointerException on unboxing.
     */
    public int getMaxUnlockedIndex() {
        int maxIndex = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.locked) {
                    if (episode.episodeIndex > maxIndex) {
                        maxIndex = episode.episodeIndex;
                    }
                }
            }
        }
        return maxIndex;
    }

    public String getTitle() {
        if (gzdpDrama != null) {
            return gzdpDrama.title;
        } else if (gzKsDrama != null) {
            return gzKsDrama.episode.title;
        } else if (gzZpDrama != null) {
            return gzZpDrama.dramaName;
        } else {
            return "";
        }
    }

    /**
     * Counts from the episodes list itself, which lets copy rebuild finishedNum from the copied
     * entries.
     */
    public int countFinished() {
        int count = 0;
        if (episodes != null) {
            for (Episode e : episodes) {
                if (e.finished) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Uses the same fall-through as getCoverUrl, skipping a source whose value is null, while
     * gzZpDrama answers with coverUrl even when that is null.
     */
    public String getPlayUrl() {
        if (gzdpDrama != null && gzdpDrama.coverImage != null) {
            return gzdpDrama.coverImage;
        }
        if (gzKsDrama != null && gzKsDrama.episode != null && gzKsDrama.episode.playUrl != null) {
            return gzKsDrama.episode.playUrl;
        }
        if (gzZpDrama != null) {
            return gzZpDrama.coverUrl;
        }
        return "";
    }

    /**
     * Runs the same scan as getMaxUnlockedIndex but on the finished flag, so finished indices 1
     * and 4 give 4 and none gives 0.
     */
    public int getMaxFinishedIndex() {
        int maxIndex = 0;
        if (episodes != null) {
            for (Episode episode : episodes) {
                if (episode.finished) {
                    if (episode.episodeIndex > maxIndex) {
                        maxIndex = episode.episodeIndex;
                    }
                }
            }
        }
        return maxIndex;
    }


    /**
     * Sorting a list of these orders it by episodeIndex, ascending, through compareTo.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "episode")
        public String episodeTitle;
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;
        @JSONField(name = "isLock")
        public boolean locked;

        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * Builds an episode whose finished flag keeps its default false and whose title is the
         * index placed between two decoded text parts.
         */
        public static Episode create(int index, boolean locked) {
            Episode item = new Episode();
            item.episodeIndex = index;
            item.episodeTitle = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + index
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            item.locked = locked;
            return item;
        }

        /**
         * Copies all four fields into a new object, so changing flags on the copy leaves ori
         * untouched; episodeIndex and episodeTitle are immutable objects, so sharing them passes
         * no later change between the two.
         */
        public static Episode copyEpisode(Episode ori) {
            Episode newEpisode = new Episode();
            newEpisode.episodeIndex = ori.episodeIndex;
            newEpisode.episodeTitle = ori.episodeTitle;
            newEpisode.locked = ori.locked;
            newEpisode.finished = ori.finished;
            return newEpisode;
        }

        /**
         * Integer.compareTo unboxes both indexes, so a null episodeIndex on either side throws
         * NullPointerException.
         */
        @Override
        public int compareTo(Episode o) {
            return this.episodeIndex.compareTo(o.episodeIndex);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + episodeIndex +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + locked +
                    '}';
        }


    }

    /**
     * Math.abs then % 10000 keeps the result in 0..9999, so hash -123456 gives 3456;
     * Integer.MIN_VALUE stays negative under Math.abs and gives -3648.
     */
    public static long hashToId(int hash) {
        long aid = Math.abs(hash) % 10000;
        return aid;
    }

    /**
     * sourceType picks the one source that is copied, so a source field that does not match
     * sourceType is dropped; source 2 shares the same gzKsDrama object instead of copying it and
     * leaves hashCodeFrom at its initial value.
     */
    public static DramaItem copy(DramaItem ori) {
        DramaItem copyItem = new DramaItem();
        String hashCodeFrom = "";
        if (ori.sourceType == 1) {
            copyItem.gzdpDrama = DramaEpisodeInfo.copyWithFirstEpisode(ori.gzdpDrama);
            hashCodeFrom = copyItem.getTitle();
        } else if (ori.sourceType == 3) {
            copyItem.gzZpDrama = TopDramaConfig.copyOf(ori.gzZpDrama);
            hashCodeFrom = copyItem.gzZpDrama.dramaName;
        } else if (ori.sourceType == 2) {
            copyItem.gzKsDrama = ori.gzKsDrama;
        }

        // A zero heatNum is replaced by a value derived from hashCodeFrom through hashToId, so a
        // title whose hashCode is -98765 gives 8765; a nonzero heatNum is kept as it is.
        if (ori.heatNum == 0) {
            copyItem.heatNum = hashToId(hashCodeFrom.hashCode());
        } else {
            copyItem.heatNum = ori.heatNum;
        }
        copyItem.heatType = ori.heatType;
        copyItem.lastViewNo = ori.lastViewNo;
        copyItem.lastViewTime = ori.lastViewTime;
        // These lists are assigned, not copied, so the copy and ori share the same List objects.
        copyItem.unlockEpisodes = ori.unlockEpisodes;
        copyItem.finishEpisodes = ori.finishEpisodes;
        copyItem.unlockIndex = ori.unlockIndex;

        copyItem.gzType = ori.gzType;
        copyItem.receivedAwardNo = ori.receivedAwardNo;

        // Each Episode goes into a new list as its own copy, so lock and finish flags on the copy
        // change independently of ori.
        if (ori.episodes != null) {
            List<Episode> episodes = new ArrayList<>();
            for (Episode ep : ori.episodes) {
                episodes.add(Episode.copyEpisode(ep));
            }
            copyItem.episodes = episodes;
        }

        // Both values are recomputed from copyItem.episodes rather than taken from ori, so they
        // must come after the list copy above; a null ori.episodes gives 0 for both.
        copyItem.finishedNum = copyItem.countFinished();
        copyItem.maxFinishedNum = copyItem.getMaxFinishedIndex();
        copyItem.viewOrder = ori.viewOrder;
        copyItem.sourceType = ori.sourceType;
        return copyItem;
    }

    /**
     * Joins decoded labels with field values; gzdpDrama and episodes are printed through their own
     * toString.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + gzdpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockIndex +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + episodes +
                '}';
    }
}
