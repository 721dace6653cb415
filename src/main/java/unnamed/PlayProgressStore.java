/*
 * Remembers where playback stopped for each drama, as episode-and-position text in an LRU cache
 * persisted to MMKV as JSON. The constructor restores the cache on TaskExecutor, and
 * recordProgress updates it and saves it the same way. getSavedProgress ignores its key argument
 * and answers for whatever setCurrentDrama last set. setCurrentDrama therefore has to be called
 * before recording or reading.
 */
package unnamed;

import android.text.TextUtils;

import androidx.collection.LruCache;

import com.alibaba.fastjson.JSON;
import com.syvetor.drama.util.UserGroupTestManager;

import java.util.Map;
import java.util.Set;

import xyz.doikki.videoplayer.player.ProgressManager;

/**
 * 播放进度存储
 */
public class PlayProgressStore extends ProgressManager {

    private static volatile PlayProgressStore instance;

    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Holds up to 100 dramas; adding one more evicts the least recently used.
     */
    private final LruCache<String, String> progressCache = new LruCache<>(100);

    private DramaItem currentDrama;

    private PlayProgressStore() {
        // Restore runs in the background, so reads just after construction can find the cache
        // still empty.
        TaskExecutor.getInstance().execute(this::restoreFromStorage);
    }

    private void restoreFromStorage() {
        String cached = StorageManager.getInstance().getStore(CACHE_KEY).decodeString(CACHE_KEY);
        if (!TextUtils.isEmpty(cached)) {
            Map map = JSON.parseObject(cached, Map.class);
            if (map == null) {
                return;
            }
            for (String key : (Set<String>) map.keySet()) {
                String value = (String) map.get(key);
                if (value != null) {
                    progressCache.put(key, value);
                }
            }
        }
    }

    public static PlayProgressStore getInstance() {
        if (instance == null) {
            synchronized (PlayProgressStore.class) {
                if (instance == null) {
                    instance = new PlayProgressStore();
                }
            }
        }
        return instance;
    }

    @Override
    public long getSavedProgress(String s) {
        // When the group check is true, no progress is resumed, and recordProgress stores none
        // either.
        if (UserGroupTestManager.Companion.getInstance().isInGroupN()) {
            return 0;
        }
        if (currentDrama == null) {
            return 0;
        }
        long progress = 0;
        // Example: episode 3 at 45000, stored as "3", separator, "45000", resumes at 45000 only
        // while the current episode is 3. Any other episode or malformed text yields 0.
        String info = progressCache.get(currentDrama.getDramaId());
        if (info != null) {
            try {
                String[] split = info.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (split[0].equals(String.valueOf(currentDrama.getCurrentEpisode()))) {
                    progress = Long.parseLong(split[1]);
                }
            } catch (Exception ignored) {
            }
        }
        return progress;
    }

    @Override
    public void saveProgress(String s, long l) {

    }

    public void recordProgress(long progress) {
        if (UserGroupTestManager.Companion.getInstance().isInGroupN()) {
            return;
        }
        if (currentDrama != null) {
            // A negative position deletes the drama's entry, so it restarts from 0.
            if (progress < 0) {
                progressCache.remove(currentDrama.getDramaId());
            } else {
                progressCache.put(currentDrama.getDramaId(), currentDrama.getCurrentEpisode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + progress);
            }
        }
        TaskExecutor.getInstance().execute(this::saveToStorage);
    }

    private void saveToStorage() {
        // Runs even when no drama is set; snapshot serializes a copy of the cache as one JSON
        // object.
        StorageManager.getInstance().getStore(CACHE_KEY)
                .encode(CACHE_KEY, JSON.toJSONString(progressCache.snapshot()));
    }

    public void setCurrentDrama(DramaItem currentDrama) {
        this.currentDrama = currentDrama;
    }

}
