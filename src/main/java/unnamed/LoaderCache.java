/*
 * Keeps a bounded set of AdLoader objects for an AdChannel subclass, which supplies
 * getChannelName. addLoader refuses a loader once count reaches maxSize. Otherwise it starts the
 * loader's load on the main thread, inserts it under the write lock and logs through recordEvent.
 * removeLoader drops a loader by equality, or else the first entry with the same loader key and
 * code id. cacheKey, the log tag, is fixed by the first loader logged.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 加载器缓存抽象基类
 * 实现了AdChannel接口，提供缓存加载器的通用功能
 */
public abstract class LoaderCache implements AdChannel {
    /**
     * 缓存的加载器集合
     */
    public Set<AdLoader> loaders;

    /**
     * 日志标签，为空时按加载器生成
     */
    public String cacheKey;

    /**
     * 缓存最大容量
     */
    public int maxSize;

    /**
     * 读写锁保证集合访问的线程安全
     */
    public final ReadWriteLock lock;

    /**
     * The set starts empty and maxSize stays 0 until setMaxSize runs, so until then every
     * addLoader call is refused because 0 >= 0.
     */
    public LoaderCache() {
        loaders = new HashSet<>();
        lock = new ReentrantReadWriteLock();
    }

    /**
     * 移除第一个 getLoaderKey() 与 getCodeId() 均与目标相同的加载器
     */
    private void removeSimilar(AdLoader target) {
        long startTime = System.currentTimeMillis();
        // Runs only from removeLoader, which already holds the write lock. Removing through the
        // iterator avoids a ConcurrentModificationException, and the break drops at most one match
        // even if several entries share the key and code id.
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader next = iterator.next();
            if (next.getLoaderKey().equals(target.getLoaderKey())
                    && next.getCodeId().equals(target.getCodeId())) {
                iterator.remove();
                break;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    /**
     * 获取当前缓存的加载器数量
     *
     * @return 加载器数量
     */
    public int count() {
        long startTime = System.currentTimeMillis();
        // Reads the size without taking the lock; addLoader calls this before it acquires the
        // write lock.
        int size = loaders.size();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return size;
    }

    @Override
    public void removeLoader(AdLoader adLoader, boolean isInvalidate) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // Set.remove returns false when no element equals adLoader, such as a different
            // instance for the same slot; only then does the key and code id match run.
            if (!loaders.remove(adLoader)) {
                removeSimilar(adLoader);
            }
        } finally {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        }
    }

    /**
     * 记录缓存池操作日志
     *
     * @param loader 相关的加载器
     * @param message 日志消息
     */
    public void recordEvent(AdLoader loader, String message) {
        long startTime = System.currentTimeMillis();
        // The tag is built only while cacheKey is null or empty, so the first loader's source name
        // is kept and later loaders reuse that tag.
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = StringDecoder.decode(new byte[] {}, new byte[] {}) + loader.getSourceName();
        }
        AppLog.debugChunked(cacheKey, message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    @Override
    public void setMaxSize(int maxSize) {
        long startTime = System.currentTimeMillis();
        // No range check: with 0 or any negative value every add is refused, since count is never
        // below 0.
        this.maxSize = maxSize;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
    }

    @Override
    public int getSize() {
        long startTime = System.currentTimeMillis();
        lock.readLock().lock();
        try {
            return loaders.size();
        } finally {
            lock.readLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        }
    }

    @Override
    public boolean addLoader(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        int count = count();
        // Example: with maxSize 3 and three cached loaders, 3 >= 3, so the loader is only logged,
        // never loaded, and false is returned; with two cached it proceeds.
        if (count >= maxSize) {
            recordEvent(adLoader, StringDecoder.decode(new byte[] {}, new byte[] {}) + getChannelName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + count + StringDecoder.decode(new byte[] {}, new byte[] {}) + maxSize + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getCodeId() + StringDecoder.decode(new byte[] {}, new byte[] {}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            return false;
        }
        ThreadUtils2.runOnMainThreadImmediate(new Runnable() {
            @Override
            public void run() {
                adLoader.load();
            }
        });
        lock.writeLock().lock();
        // The write lock is released in the catch before rethrowing, and at the next unlock on the
        // normal path, so it is freed either way.
        try {
            loaders.add(adLoader);
        } catch (Throwable e) {
            lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
            throw e;
        }
        lock.writeLock().unlock();
        // Logged after the lock is released; count is the size read before insertion, so adding to
        // a set of 2 logs 2. A loader already in the set is not added twice but still yields true.
        recordEvent(adLoader, StringDecoder.decode(new byte[] {}, new byte[] {}) + getChannelName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + count + StringDecoder.decode(new byte[] {}, new byte[] {}) + maxSize + StringDecoder.decode(new byte[] {}, new byte[] {}) + adLoader.getCodeId() + StringDecoder.decode(new byte[] {}, new byte[] {}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145725L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return true;
    }
}
