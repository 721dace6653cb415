/*
 * Loads a per-device preset ad strategy file, parses it from protobuf into ad position configs,
 * reports the outcome and, in debug mode, writes the parsed positions to external cache as JSON.
 * loadStrategies drives the flow: readPresetBytes looks in app assets first and then, in debug
 * mode only, under the external cache directory. parseStrategies turns each protobuf entry into an
 * AdConfig.AdPosition, and logLoadStatus logs the result. persistResult runs on TaskExecutor and
 * hands the positions to PresetStrategyCache, which either writes or deletes a single JSON file.
 * Each method times itself and prints the elapsed milliseconds when they exceed a fixed bound.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 预设广告加载器
 */
public class PresetStrategyLoader {

    private static final boolean loggingEnabled = true;

    /**
     * Appended to AppManager.getDeviceModel() in loadStrategies, so each device model looks for
     * its own preset file.
     */
    public static final String presetFileName = decoder.decode(new byte[]{}, new byte[]{}); // 预设策略文件名

    /**
     * Tag passed to every AppLog call in this class.
     */
    private static final String logTag = decoder.decode(new byte[]{}, new byte[]{}); // 标签

    /** 加载数据 **/
    private byte[] readPresetBytes(String fileName) {
        // Start time for the elapsed-time print at the end; the same timing pattern wraps every
        // method below.
        long start = System.currentTimeMillis();
        InputStream is = null;
        // 1. 优先从assets读取
        try {
            is = Utils.getApp().getAssets().open(fileName);
        } catch (IOException e) {
            // assets中没有该文件
        }
        // The external fallback runs only when the asset is missing and the app is in debug mode;
        // in release builds a missing asset leaves is null and the method returns null.
        if (AppManager.isDebugMode() && is == null) {    // 调试模式下assets中没有时从外部缓存目录读取
            try {
                // The path is joined as plain strings: the cache directory, then a decoded
                // segment, then fileName, with no separator added here.
                String baseDirPath = AppManager.getContext().getExternalCacheDir() + decoder.decode(new byte[]{}, new byte[]{});
                String fileCachePath = baseDirPath + fileName;
                AppLog.info( logTag, decoder.decode(new byte[]{}, new byte[]{}) + fileCachePath);
                is = new FileInputStream(fileCachePath);
            } catch (FileNotFoundException e) {
                // A missing debug file only prints the stack trace; is stays null and the method
                // returns null.
                e.printStackTrace();
            }
        }
        // 2. 读取二进制内容
        byte[] buf = null;
        // buf stays null when neither source opened; loadStrategies treats null and zero-length
        // alike as "no preset".
        if (is != null) {
            // Reads the whole stream into memory before parsing.
            buf = ConvertUtils.input2OutputStream(is).toByteArray();
        }
        long use = System.currentTimeMillis() - start;
        // Prints only when the elapsed time exceeds this fixed bound; the same check follows every
        // timed block in both files.
        if (use > 1715240145569L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
        return buf;
    }

    /**
     * Reached only through TaskExecutor from loadStrategies in debug mode; a null positions list
     * makes saveToCache clear the cache file instead of writing it.
     */
    private void persistResult(AdConfig a) {
        long start = System.currentTimeMillis();
        saveToCache(a.positions);
        long use = System.currentTimeMillis() - start;
        if (use > 1715240145569L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null rather than an empty list when parsing fails or the message holds no entries,
     * so a non-null result always has at least one position.
     */
    private List<AdConfig.AdPosition> parseStrategies(byte[] buf) {
        long start = System.currentTimeMillis();
        // 2.1. 使用protobuf解析
        List<AdConfig.AdPosition> positions = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData data = null;
        try {
            // Any parse exception is swallowed and leaves data null, which the check below turns
            // into a null result.
            data = AdPresetStrategyProto.PresetStrategyData.parseFrom(buf);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 2.2. 从data中生成PositionConfig对象
        if (data == null || data.getDataCount() == 0) {
            // 兼容dataCount==0的情况
            long use = System.currentTimeMillis() - start;
            if (use > 1715240145569L) {
                System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Builds one AdPosition per protobuf entry, keeping the entry order.
        for (int i = 0; i < data.getDataCount(); i++) {
            AdConfig.AdPosition strategy = new AdConfig.AdPosition();
            AdPresetStrategyProto.PersetStrategy rawconfig = data.getData(i);
            // The null check further down allows the converted config to be absent; such a
            // position is still added with its ids and type.
            strategy.config = AdConfigConverter.convertPositionConfig(rawconfig.getAdConfig());
            strategy.adIds = rawconfig.getAdPositionIdListList();

            // Logging of each built strategy is handed to TaskExecutor so the text conversion runs
            // off the parsing loop.
            Runnable log = () -> {
                long logStart = System.currentTimeMillis();
                AppLog.debugChunked(logTag, decoder.decode(new byte[]{}, new byte[]{}) + strategy);
                long logUse = System.currentTimeMillis() - logStart;
                if (logUse > 1715240145569L) {
                    System.out.println(logUse + decoder.decode(new byte[]{}, new byte[]{}));
                }
            };
            TaskExecutor.runAsync(log);
            strategy.positionType = rawconfig.getAdPositionType();
            if (strategy.config != null) {
                strategy.config.setAdPositionTypeName(rawconfig.getAdPositionTypeName());
            }
            positions.add(strategy);
        }
        long use = System.currentTimeMillis() - start;
        if (use > 1715240145569L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
        return positions;
    }

    /**
     * Annotated for worker threads; persistResult reaches it via TaskExecutor.runAsync. A null or
     * empty list deletes the cache file, anything else overwrites it.
     */
    @WorkerThread
    private void saveToCache(List<AdConfig.AdPosition> positions) {
        long start = System.currentTimeMillis();
        if (positions == null || positions.size()<=0) {
            PresetStrategyCache.clearCache();
        } else {
            // The callback runs synchronously after the write, and file.exists() tells which of
            // the two log lines is emitted.
            PresetStrategyCache.saveStrategies(positions, (ResultCallback4<File>) file -> {
                long callbackStart = System.currentTimeMillis();
                if (!file.exists()) {
                    AppLog.debugChunked(logTag, decoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.debugChunked(logTag, decoder.decode(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                }
                long callbackUse = System.currentTimeMillis() - callbackStart;
                if (callbackUse > 1715240145569L) {
                    System.out.println(callbackUse + decoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        long use = System.currentTimeMillis() - start;
        if (use > 1715240145569L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * isAvailable wins regardless of isEnabled; otherwise isEnabled alone means bytes were read
     * but not parsed, and neither means no file. For example, loadStrategies passes (true, false)
     * when parseStrategies returned null. Success logs at info, both failure branches at warn and
     * set a toast message.
     */
    public static void logLoadStatus(boolean isEnabled, boolean isAvailable) {
        long start = System.currentTimeMillis();
        String status;
        boolean isSuccess = false;
        String toastMsg = null;
        if (isAvailable) {
            status = decoder.decode(new byte[]{}, new byte[]{});
            isSuccess = true;
        } else if (isEnabled) {
            status = decoder.decode(new byte[]{}, new byte[]{});
            toastMsg = decoder.decode(new byte[]{}, new byte[]{});
        } else {
            status = decoder.decode(new byte[]{}, new byte[]{});
            toastMsg = decoder.decode(new byte[]{}, new byte[]{});
        }
        String msg = decoder.decode(new byte[]{}, new byte[]{}) + status;
        if (isSuccess) {
            AppLog.info( logTag, msg);
        } else {
            AppLog.warn( logTag, msg);
        }
        // The toast appears only in debug mode and only for the two failure branches, since
        // toastMsg stays null on success.
        if (AppManager.isDebugMode() && !TextUtils.isEmpty(toastMsg)) {
            ToastUtils.showLong(toastMsg);
        }
        long use = System.currentTimeMillis() - start;
        if (use > 1715240145569L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns a new AdConfig. For an empty file: buf.length is 0, so isEnabled is false,
     * positions stays null, isEnabledForAll is false and logLoadStatus(false, false) runs.
     */
    @NonNull
    public AdConfig loadStrategies(Context context) {
        long start = System.currentTimeMillis();
        // 1. 从assets或缓存中查找配置文件
        AdConfig result = new AdConfig();
        // 1.1 读取预设文件
        byte[] buf = readPresetBytes(AppManager.getDeviceModel() + presetFileName );
        // 1.2 解析内容
        boolean firstIsEnabled = buf != null && buf.length > 0;
        List<AdConfig.AdPosition> positions = null;
        if (firstIsEnabled) {
            positions = parseStrategies(buf);
        }
        result.positions = positions;
        result.isEnabled = firstIsEnabled;

        // Because parseStrategies never returns an empty list, a non-null positions here means at
        // least one parsed position.
        boolean isPreinstall = positions != null;
        result.isEnabledForAll = isPreinstall;
        // 1.3 记录加载状态
        if (positions == null) {
            if (!firstIsEnabled) {
                logLoadStatus(false, false);
            } else {
                logLoadStatus(true, false);
            }
        } else {
            logLoadStatus(true, true);
        }
        // The cache write runs only in debug mode and off the calling thread, so the result is
        // returned possibly before the file exists.
        if (AppManager.isDebugMode()) {
            Runnable persistTask = () -> persistResult(result);
            TaskExecutor.runAsync(persistTask);
        }
        long use = System.currentTimeMillis() - start;
        if (use > 1715240145569L) {
            System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static holder for a single JSON cache file of parsed positions in the external cache
     * directory; the private constructor blocks instances.
     */
    public static final class PresetStrategyCache {

        private static final String cacheDirName = decoder.decode(new byte[]{}, new byte[]{});

        /**
         * Evaluated once at class initialization, so AppManager must already supply the device
         * model when this class is first touched.
         */
        public static final String cacheFileName = AppManager.getDeviceModel() + decoder.decode(new byte[]{}, new byte[]{});

        private PresetStrategyCache() {
        }

        private static File newCacheFile(File dir, String fileName) {
            long start = System.currentTimeMillis();
            File file = new File(dir, fileName);
            long use = System.currentTimeMillis() - start;
            if (use > 1715240145569L) {
                System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
            }
            return file;
        }


        /**
         * Delegates to deleteCacheFile, which targets the same file name the writer uses.
         */
        public static void clearCache() {
            long start = System.currentTimeMillis();
            deleteCacheFile();
            long use = System.currentTimeMillis() - start;
            if (use > 1715240145569L) {
                System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Creates the directory if missing, serializes the list with fastjson and overwrites any
         * earlier file; the callback is invoked afterwards whatever the write returned.
         */
        private static void writeStrategiesToCache(List<AdConfig.AdPosition> positions, ResultCallback4<File> callback) {
            long start = System.currentTimeMillis();
            // The file goes directly into the external cache directory, not into a subdirectory.
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File cacheFile = newCacheFile(cacheDir, cacheFileName);
            String jsonConfig = JSON.toJSONString(positions);
            FileIOUtils.writeFileFromString(cacheFile, jsonConfig);
            callback.onResult(cacheFile);                   // 回调返回文件对象
            long use = System.currentTimeMillis() - start;
            if (use > 1715240145569L) {
                System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private static File getCacheDir() {
            long start = System.currentTimeMillis();
            File externalCacheDir = AppManager.getContext().getExternalCacheDir();
            long use = System.currentTimeMillis() - start;
            if (use > 1715240145568L) {
                System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
            }
            return externalCacheDir;
        }


        /**
         * A file that is absent or not writable is left as is and nothing is reported.
         */
        private static void deleteCacheFile() {
            long start = System.currentTimeMillis();
            File cacheFile = newCacheFile(getCacheDir(), cacheFileName);
            if (cacheFile.exists()) {
                if (cacheFile.canWrite()) {
                    cacheFile.delete();
                }
            }
            long use = System.currentTimeMillis() - start;
            if (use > 1715240145568L) {
                System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Raw-typed entry point used by saveToCache with a typed lambda cast to
         * ResultCallback4<File>; it forwards both arguments unchanged.
         */
        public static void saveStrategies(List positions1, ResultCallback4 resultCallback) {
            long start = System.currentTimeMillis();
            writeStrategiesToCache(positions1, resultCallback);
            long use = System.currentTimeMillis() - start;
            if (use > 1715240145569L) {
                System.out.println(use + decoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


}
