/*
 * Picks one of four load tasks for an ad loader and, when a task runs, files the loader into a
 * pool from AdCacheManager2. create tests the loader's flags in a fixed order, and the first one
 * that is true picks the task. Each task keeps the slot manager and slot id it was built with. On
 * load, each task reads a key from the slot manager, logs the loader, snapshots the pool into the
 * record, reports code 3, stores the loader under the key and snapshots the pool again. The four
 * tasks differ only in the slot-manager getter, the factory and the store method they use.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory8 {
    public static final class PlainLoadTask implements AdLoadTask2 {
        /**
         * Slot manager read on each load for the pool key; this task uses getAdPosName.
         */
        private final AdSlotManager source;
        /**
         * Passed as the first argument of every AppLog.info call this task makes.
         */
        private final String slotId;

        public PlainLoadTask(AdSlotManager request1, String adPosName) {
            source = request1;
            slotId = adPosName;
        }

        @Override
        public void load(ProductRecord record, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // The key is read again on every load, so a change in the slot manager between loads
            // changes where the loader is filed.
            String position = source.getAdPosName();
            AppLog.info(slotId, StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + position);
            AdCacheManager cacheManager = AdCacheManager2.getSourceFactory();
            // This snapshot is taken before the loader is stored, and reportErrorCode gets the
            // record while it still holds it; the second snapshot then replaces it with the pool
            // after the store.
            record.setLocation(cacheManager.dumpPool(position));
            EventReporter3.reportErrorCode(record, position, 3, loader.getPositionId());
            // Files the loader in the pool returned by getSourceFactory, under the same key used
            // for both snapshots.
            cacheManager.cacheLoader(position, loader);
            record.setLocation(cacheManager.dumpPool(position));
            long endTime = System.currentTimeMillis();
            long executTime = endTime - startTime;
            // Prints the elapsed milliseconds only when they exceed this constant; the same check
            // ends every method in these files.
            if(executTime > 1715240145724L){
                System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    /**
     * The first true flag wins. For a loader whose isBufferedLoad is false and isCachedLoad is
     * true, the result is a CachedLoadTask and isStreamLoad is never called. When no flag is true,
     * the result is a PlainLoadTask.
     */
    public static AdLoadTask2 create(@NonNull AdLoader request, AdSlotManager newTask, String slotId) {
        long startTime = System.currentTimeMillis();
        AdLoadTask2 returnValue;
        if (request.isBufferedLoad()) returnValue = new BufferedLoadTask(newTask, slotId);
        else if (request.isCachedLoad()) returnValue = new CachedLoadTask(newTask, slotId);
        else if (request.isStreamLoad()) returnValue = new StreamLoadTask(newTask, slotId);
        else returnValue = new PlainLoadTask(newTask, slotId);
        long endTime = System.currentTimeMillis();
        long executTime = endTime - startTime;
        if(executTime > 1715240145725l){
            System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    public static final class CachedLoadTask implements AdLoadTask2 {
        private final AdSlotManager source;
        private final String slotId;

        public CachedLoadTask(AdSlotManager request1, String adPosName) {
            source = request1;
            slotId = adPosName;
        }

        @Override
        public void load(ProductRecord record, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // The key comes from getPriorityString, and the pool from getTertiaryFactory.
            String target = source.getPriorityString();
            AppLog.info(slotId, StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + target);
            AdLoaderCache cachePool = AdCacheManager2.getTertiaryFactory();
            record.setLocation(cachePool.dumpPool(target));
            EventReporter3.reportErrorCode(record, target, 3, loader.getPositionId());
            // Uses storeLoader, the store method of AdLoaderCache, to file the loader between the
            // two snapshots.
            cachePool.storeLoader(target, loader);
            record.setLocation(cachePool.dumpPool(target));
            long endTime = System.currentTimeMillis();
            long executTime = endTime - startTime;
            if(executTime > 1715240145724l){
                System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static final class StreamLoadTask implements AdLoadTask2 {
        private final AdSlotManager source;
        private final String slotId;

        public StreamLoadTask(AdSlotManager request1, String adPosName) {
            slotId = adPosName;
            source = request1;
        }

        @Override
        public void load(ProductRecord record, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // The key comes from getRequestIndex, and the pool from getSecondaryFactory.
            String place = source.getRequestIndex();
            AppLog.info(slotId, StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + place);
            AdLoaderManager cirPool = AdCacheManager2.getSecondaryFactory();
            record.setLocation(cirPool.dumpPool(place));
            EventReporter3.reportErrorCode(record, place, 3, loader.getPositionId());
            // Uses putLoader on the AdLoaderManager pool; the snapshot, report and snapshot order
            // is the same as in the other tasks.
            cirPool.putLoader(place, loader);
            record.setLocation(cirPool.dumpPool(place));
            long endTime = System.currentTimeMillis();
            long executTime = endTime - startTime;
            if(executTime > 1715240145724l){
                System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static final class BufferedLoadTask implements AdLoadTask2 {
        private final AdSlotManager source;
        private final String slotId;

        public BufferedLoadTask(AdSlotManager request1, String adPosName) {
            slotId = adPosName;
            source = request1;
        }

        @Override
        public void load(ProductRecord record, AdLoader loader) {
            long startTime = System.currentTimeMillis();
            // The key comes from getCount, and the pool from getPrimaryFactory.
            String order = source.getCount();
            AppLog.info(slotId, StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                    + StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                    + StringDecoder.base64Decode(new byte[]{}, new byte[]{}) + order);
            AdLoaderStore queuePool = AdCacheManager2.getPrimaryFactory();
            record.setLocation(queuePool.dumpPool(order));
            EventReporter3.reportErrorCode(record, order, 3, loader.getPositionId());
            // Stores the loader with put on AdLoaderStore, between the two dumpPool snapshots.
            queuePool.put(order, loader);
            record.setLocation(queuePool.dumpPool(order));
            long endTime = System.currentTimeMillis();
            long executTime = endTime - startTime;
            if(executTime > 1715240145724l){
                System.out.println(executTime + StringDecoder.base64Decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
