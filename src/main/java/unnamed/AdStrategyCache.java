/*
 * Matches ad strategy sections against the record loaded by AdPositionCache, and keeps one
 * protobuf strategy file per section title on the device. parseStrategies and loadStrategies look
 * up each section by title through findEntries and hand the whole list to the callback at once.
 * They then pass the sections that got no layouts to fetchMissingStrategies, which asks the
 * RequestExecutor set through setLoader to fetch each one. A successful fetch runs
 * storeStrategyFile, which reads that title's file through loadStrategy and getCacheFile and
 * either saves the converted section through AdPositionCache or asks the loader to refetch. A
 * single lazily created instance holds the application context and the loader, so setLoader must
 * be called before any fetch starts.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告策略缓存工具类，对请求返回结果进行解析跟本地缓存
 */
public class AdStrategyCache {

    /**
     * Passed as the subdirectory argument to FileUtils4.getExternalFilesDirOrInternal in
     * getCacheFile. It is null here, so that helper alone decides the root directory.
     */
    private static final String cacheSubDir = null;
    /**
     * Name of the folder under the root directory that holds one strategy file per section title.
     */
    private static final String cacheDirName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static AdStrategyCache instance;
    private final Context context;
    /**
     * Used by fetchMissingStrategies and storeStrategyFile without a null check, so setLoader must
     * have been called before either of them runs.
     */
    private RequestExecutor loader;

    private AdStrategyCache(Context context) {
        this.context = context;
    }

    /**
     * 对缺失的策略进行拉取
     */
    private void fetchMissingStrategies(List<Report.Section> result, List<Report.Section> missedSections) {
        // Every method in this class times itself in milliseconds and prints the elapsed time only
        // when it exceeds the fixed threshold. These blocks only print and never change a return
        // value or control flow.
        long startTime = System.currentTimeMillis();
        // An empty list returns at once, so no latch is created and no background wait starts.
        if (missedSections.size() == 0) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715240145557L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 计数器，用于同步等待
        CountDownLatch latch = new CountDownLatch(missedSections.size());
        // 同步等待开始，开始时间：开始加载时间
        long loadTime = System.currentTimeMillis();
        // 遍历缺失的策略，创建加载任务
        for (Report.Section missedSection : missedSections) {
            // Title and body are copied into locals so the callback can use them later. The title
            // also serves as the cache file name in storeStrategyFile.
            String sectionBody = missedSection.getBody();
            String sectionTitle = missedSection.getTitle();
            // 将策略添加到结果集
            result.add(missedSection);
            // 检查策略中的广告层是否已经填充
            if (missedSection.getLayouts() == null || missedSection.getLayouts().size() <= 0) {
                // 如果广告层未填充，则拉取策略
                loader.fetchStrategy(sectionTitle, sectionBody, new BiddingCallback() {
                    // Counts down before storing, so the waiting task sees the response arrive
                    // even if storing is slow or throws. The response string itself is not used;
                    // storeStrategyFile reads the strategy back from the file named by the title.
                    public void handleSuccess(String s) {
                        long startTime = System.currentTimeMillis();
                        latch.countDown();
                        // 保存到本地
                        storeStrategyFile(sectionTitle, sectionBody);
                        long endTime = System.currentTimeMillis();
                        long time = endTime - startTime;
                        if (time > 1715240145556L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // A failed fetch only releases its latch slot. Nothing is stored and
                        // nothing is retried from here.
                        long startTime = System.currentTimeMillis();
                        latch.countDown();
                        long endTime = System.currentTimeMillis();
                        long time = endTime - startTime;
                        if (time > 1715240145556L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Casts the payload to String and delegates to handleSuccess. A payload of
                        // any other type throws ClassCastException before the latch is counted
                        // down.
                        long startTime = System.currentTimeMillis();
                        handleSuccess((String) o);
                        long endTime = System.currentTimeMillis();
                        long time = endTime - startTime;
                        if (time > 1715240145556L) {
                            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            } else {
                // A section that already carries layouts from its parsed JSON releases its slot at
                // once, so the latch only waits on real fetches. For example, with 3 missed
                // sections of which 1 has layouts, the count drops from 3 to 2 here, and 2
                // callbacks must arrive.
                latch.countDown();
            }
        }
        // The wait runs on a background thread, so this method returns without blocking the
        // caller. The wait is used only for the log line below.
        ThreadUtils2
                .runInBackground(() -> {
                    long taskStartTime = System.currentTimeMillis();
                    try {
                        // await returns false once 30 seconds pass with fetches still outstanding,
                        // and that result picks one of two status strings. The log also records
                        // latch.getCount() and the milliseconds since loadTime. For example, if 1
                        // of 2 fetches never calls back, the log shows the timeout status, count 1
                        // and a wait of about 30000 ms.
                        boolean await = latch.await(30L, TimeUnit.SECONDS);
                        String status = await ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                        long waitTime = System.currentTimeMillis() - loadTime;
                        AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + latch.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + waitTime + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    } catch (InterruptedException e) {
                    }
                    long endTime = System.currentTimeMillis();
                    long time = endTime - taskStartTime;
                    if (time > 1715240145557L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找特定标题的广告
     */
    private ArrayList<Report.Layout> findEntries(Report bidHelper, String sectionTitle) {
        // Returns null when the report is null or no section carries the title. A found section
        // returns its layouts as they are, which may be empty or null. sectionTitle must be
        // non-null because equals is called on it.
        long startTime = System.currentTimeMillis();
        // 如果帮助类为空，直接返回null
        if (bidHelper == null) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715240145557L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 在主要广告列表中查找
        if (bidHelper.getPrimarySections() != null && bidHelper.getPrimarySections().size() > 0) {
            for (Report.Section localSection1 : bidHelper.getPrimarySections()) {
                // The first title match in the primary list returns at once, so a section with the
                // same title in the secondary list is only reached when the primary list has none.
                if (sectionTitle.equals(localSection1.getTitle())) {
                    ArrayList<Report.Layout> entries = localSection1.getLayouts();
                    long endTime = System.currentTimeMillis();
                    long time = endTime - startTime;
                    if (time > 1715240145557L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return entries;
                }
            }
        }
        // 在次要广告列表中查找
        if (bidHelper.getSecondarySections() != null && bidHelper.getSecondarySections().size() > 0) {
            for (Report.Section localSection2 : bidHelper.getSecondarySections()) {
                if (sectionTitle.equals(localSection2.getTitle())) {
                    ArrayList<Report.Layout> entries = localSection2.getLayouts();
                    long endTime = System.currentTimeMillis();
                    long time = endTime - startTime;
                    if (time > 1715240145557L) {
                        System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return entries;
                }
            }
        }
        // 如果没找到，返回null
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null means the title was not found at all. Callers log this case apart from a found
        // section whose layout list is empty.
        return null;
    }

    /**
     * Lazily creates the instance from AppManager.getApplication() and then keeps returning it.
     */
    public static AdStrategyCache getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStrategyCache(AppManager.getApplication());
        }
        AdStrategyCache adStrategyCache = instance;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145556L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStrategyCache;
    }

    /**
     * 解析策略列表并回调结果，缺失的策略会重新拉取
     */
    @WorkerThread
    public void parseStrategies(JSONArray strategyJson, ResultCallback4<List<Report.Section>> callback) {
        long startTime = System.currentTimeMillis();
        // Null or empty input calls back with null. loadStrategies returns an empty list in the
        // same case.
        if (strategyJson == null || strategyJson.length() == 0) {
            if (callback != null) {
                callback.onResult(null);
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715240145557L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 结果数据
        List<Report.Section> rstData = new ArrayList<Report.Section>();
        // 缺失的策略
        List<Report.Section> missedSections = new ArrayList<Report.Section>();
        // The record is loaded once per call and shared by every lookup in the loop.
        Report report = AdPositionCache.loadRecord();
        for (int i = 0; i < strategyJson.length(); i++) {
            // Each element must be a JSON object. optJSONObject returns null for anything else,
            // and the following toString call would then throw.
            JSONObject sectionJson = strategyJson.optJSONObject(i);
            Report.Section section = JSON.parseObject(sectionJson.toString(), Report.Section.class);
            ArrayList<Report.Layout> bidData = findEntries(report, section.getTitle());
            // Example: titles A, B and C, where the record holds A with 2 layouts, B with an empty
            // list and no C. A gets the 2 layouts, B and C are logged and go to the missed list,
            // and the callback receives all three sections.
            if (bidData != null && bidData.size() > 0) {
                section.setLayouts(bidData);
                rstData.add(section);
            } else {
                // 找不到策略，则加入缺失列表重新拉取
                if (bidData == null) {
                    // The missing-title case and the empty-layouts case are logged with different
                    // messages; both end up in the missed list.
                    String template = StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), template);
                } else {
                    String template = StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), template);
                }
                missedSections.add(section);
                // Missed sections still go into the result, with whatever layouts their JSON
                // carried.
                rstData.add(section);
            }
        }
        // 返回结果
        callback.onResult(rstData);
        if (missedSections.size() > 0) {
            // 拉取缺失的策略
            fetchMissingStrategies(rstData, missedSections);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取缓存文件
     */
    @Nullable
    public AdAutoStrategyProto.AdAutoStrategy readStrategyFile(File cacheFile) throws Exception {
        // Parses the whole stream as one AdAutoStrategy message, and try-with-resources closes the
        // stream. Both IO errors and protobuf parse errors reach the caller.
        long startTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy autoStragegy;
        try (FileInputStream in = new FileInputStream(cacheFile)) {
            autoStragegy = AdAutoStrategyProto.AdAutoStrategy.parseFrom(in);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoStragegy;
    }

    /**
     * 获取文件，不存在或不可读时返回null
     */
    public File getExistingFile(String fileName) {
        // getCacheFile creates the cache directory as a side effect, even when this method then
        // returns null.
        long startTime = System.currentTimeMillis();
        File cacheFile = getCacheFile(fileName);
        if (cacheFile.exists() && cacheFile.canRead()) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715240145556L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheFile;
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145556L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public void setLoader(RequestExecutor loader) {
        long startTime = System.currentTimeMillis();
        this.loader = loader;
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145556L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 读取本地缓存的策略，文件不存在或不可读时返回null
     */
    public @Nullable
    AdAutoStrategyProto.AdAutoStrategy loadStrategy(String fileName) throws Exception {
        // Returns null only when the file is absent or unreadable. A file that exists but does not
        // parse throws from readStrategyFile.
        long startTime = System.currentTimeMillis();
        File cacheFile = getCacheFile(fileName);
        if (!cacheFile.exists() || !cacheFile.canRead()) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715240145557L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 将读取结果返回
        AdAutoStrategyProto.AdAutoStrategy autoStragegy = readStrategyFile(cacheFile);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return autoStragegy;
    }

    @WorkerThread
    public void loadStrategies(ArrayList<Report.Section> sections, ResultCallback4<List<Report.Section>> callback) {
        // Mirrors parseStrategies but takes Section objects directly, and empty or null input gets
        // an empty list instead of null.
        long startTime = System.currentTimeMillis();
        if (sections == null || sections.size() == 0) {
            if (callback != null) {
                callback.onResult(new ArrayList<>());
            }
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715240145557L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 结果数据
        List<Report.Section> rstData = new ArrayList<Report.Section>();
        // 缺失的策略
        List<Report.Section> missedSections = new ArrayList<Report.Section>();
        // 标题跟广告层对象映射
        Report bidHelper = AdPositionCache.loadRecord();
        for (int i = 0; i < sections.size(); i++) {
            Report.Section section = sections.get(i);
            ArrayList<Report.Layout> bidData = findEntries(bidHelper, section.getTitle());
            if (bidData != null && bidData.size() > 0) {
                // setLayouts changes the caller's own Section object, not a copy made here.
                section.setLayouts(bidData);
                rstData.add(section);
            } else {
                // 找不到策略，则加入缺失列表重新拉取
                if (bidData == null) {
                    String template = StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), template);
                } else {
                    String template = StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), template);
                }
                missedSections.add(section);
                rstData.add(section);
            }
        }
        // 返回结果
        callback.onResult(rstData);

        // Runs after the callback, so the callback's list never waits on network fetches.
        if (missedSections.size() > 0) {
            fetchMissingStrategies(rstData, missedSections);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public File getCacheFile(String fileName) {
        long startTime = System.currentTimeMillis();
        // The root comes from FileUtils4, given the application context and cacheSubDir.
        File rootDir = FileUtils4.getExternalFilesDirOrInternal(context, cacheSubDir);
        File cacheDir = new File(rootDir, cacheDirName);
        // The result of mkdirs is not checked. The returned File is only a path and may not exist
        // yet.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        File cacheFile = new File(cacheDir, fileName);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145556L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheFile;
    }

    /**
     * 保存策略
     */
    public void saveStrategy(Report.Section section) {
        // Only delegates to AdPositionCache.resetStats; this class writes nothing itself for this
        // call.
        long startTime = System.currentTimeMillis();
        AdPositionCache.resetStats(section);
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 删除文件
     */
    public boolean deleteFile(File cacheFile) {
        long startTime = System.currentTimeMillis();
        // A null or already missing file returns false without trying to delete it.
        if (cacheFile == null || !cacheFile.exists()) {
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715240145557L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        try {
            // Returns File.delete's own result, so false can also mean the delete was refused.
            boolean delete = cacheFile.delete();
            long endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            if (time > 1715240145556L) {
                System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return delete;
        } catch (Exception e) {
            // 删除缓存文件失败
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheFile.getAbsoluteFile());
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when delete threw; the exception has already been logged with the file's
        // absolute path.
        return false;
    }

    /**
     * 保存策略数据到本地
     */
    public void storeStrategyFile(String sectionTitle, String sectionBody) {
        long startTime = System.currentTimeMillis();
        AdAutoStrategyProto.AdAutoStrategy adAutoStrategy = null;
        // Any exception while reading is printed and then handled like a missing file, which leads
        // to the refetch branch.
        try {
            adAutoStrategy = loadStrategy(sectionTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing file, an unreadable one, or one whose table list is empty all count as no
        // strategy.
        if (adAutoStrategy == null
                || adAutoStrategy.getAdAutoStrategyTablesList() == null
                || adAutoStrategy.getAdAutoStrategyTablesList().size() <= 0
        ) {
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sectionTitle);
            // Asks the loader to fetch this title again with the same body.
            loader.refetchStrategy(sectionTitle, sectionBody);
        } else {
            // 存储本次缓存到的缓存数据
            Report.Section localSection = AutoStrategyParser2.convertStrategy(adAutoStrategy);
            // The section converted from the proto gets the body that was requested, which
            // overwrites whatever body the conversion produced.
            localSection.setBody(sectionBody);
            // Saves the converted section through AdPositionCache, which is where later
            // findEntries lookups read from via loadRecord.
            AdPositionCache.saveDailyStats(localSection);
        }
        long endTime = System.currentTimeMillis();
        long time = endTime - startTime;
        if (time > 1715240145557L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
