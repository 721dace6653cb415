/*
 * Abstract base for one ad-loading layer: it owns a doubly linked chain of AdLoader objects
 * (firstLoader to lastLoader through getNext/getPrevious) and can link to a next layer of the same
 * runtime class. The constructor copies the request settings from a RequestConfig and its host
 * AdSlotManager, and later calls read them. Chain edits (addLoader at the tail, appendLoader at
 * the head, detach/detachLoader/removeLoader to unlink) write notes into the shared trace buffer,
 * which hasLoop reports when it finds a cycle. Loads are posted to the main thread, marked with
 * loadRequested so each loader loads once, and passed to the subclass hooks onLoaderStart or
 * doLoad. applyBidPrices turns a map of bid prices into PlaceResults, hands the best one to the
 * host and shares the results down the layer chain.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;

public abstract class AdLayer {
   /**
    * Text placed before the log messages this class writes.
    */
   public String logPrefix;
   /**
    * Tail of the loader chain; addLoader links new loaders after it, and removeLoader and
    * appendLoader move it when the tail changes.
    */
   public AdLoader lastLoader;
   public boolean destroyed;
   public boolean closed;
   public boolean finished;
   public boolean filled;
   public long timeout;
   /**
    * Head of the loader chain; null means the layer holds no loaders (see isEmpty), and most walks
    * in this class start here.
    */
   public AdLoader firstLoader;
   /**
    * Following layer of the same runtime class (setNextLayer enforces this); destroy recurses
    * through it, and checkAndFinish acts only on the layer where it is null.
    */
   public AdLayer nextLayer;
   /**
    * Source key to PlaceResult map built by applyBidPrices. Values may be null, and the same map
    * instance is shared by every layer that applyBidPrices walks.
    */
   public Map<String, AdParams2.PlaceResult> loadResults;
   /**
    * When true, startLoad writes a BidRecordCache entry for each loader it starts.
    */
   public boolean reporting;
   public final AdSlotManager host;
   public String slotId;
   /**
    * Position of this layer among its siblings; only level 0 pushes price results into its own
    * loaders in applyBidPrices.
    */
   public final int levelIndex;
   public final String adKey;
   public final String requestId;
   public final String unitId;
   @Nullable
   public AdEventListener listener;
   public final AdCallback3 session;
   public final Context appContext;
   /**
    * Passed to AdParams2.resolvePlace when building price results; exposed through getPriority.
    */
   private final int priority;
   public RequestConfig.Snapshot requestSpec;
   public int weight;
   public boolean inProgress;
   public String logCategory;
   public List<AdLoader> pendingLoaders;
   public boolean allowMultiple;
   /**
    * Running text log of chain edits. hasLoop sends its whole content to EventReporter3 when it
    * cuts a cycle, so it grows for the life of the layer.
    */
   public StringBuffer trace;
   public boolean isBidding;
   public boolean fallbackEnabled;
   @Nullable
   public final String sourceName;
   public final int sourceId;
   public boolean needsRefresh;

   /**
    * Reads each setting once from the config. unitId comes from the host, so the config must
    * supply a non-null host or the constructor throws a NullPointerException.
    */
   public AdLayer(RequestConfig config) {
      this.host = config.getHost();
      this.slotId = config.getLabel2();
      this.levelIndex = config.getVersion();
      this.adKey = config.getTitle();
      this.requestId = config.getName();
      this.unitId = this.host.getAdPosName();
      this.listener = config.getSettings();
      this.session = config.getCallback();
      this.appContext = config.getContext();
      this.priority = config.getSize();
      this.requestSpec = config.getSnapshot();
      this.weight = config.getPriority();
      this.inProgress = false;
      this.logCategory = AdSlotManager.getLogTag(this.host) + StringDecoder.decode(new byte[]{}, new byte[]{});
      this.pendingLoaders = new ArrayList<>();
      // Read from the global config manager once, so later changes to that config do not reach an
      // existing layer.
      this.allowMultiple = AdConfigManager.getInstance().isAdEnabled();
      this.trace = new StringBuffer();
      this.isBidding = config.isActive();
      this.fallbackEnabled = config.isEnabled();
      this.sourceName = config.getPath();
      this.sourceId = config.getTimeout();
      this.needsRefresh = false;
   }

   /**
    * Starts one loader and lets the subclass react through onLoaderStart. The loadRequested flag
    * makes a second call for the same loader return without loading again.
    */
   private void startLoad(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      if (loader.loadRequested) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }
      // load() runs before the flag is set, so if it throws, the loader stays unmarked and a later
      // call tries again.
      loader.load();
      loader.loadRequested = true;
      this.onLoaderStart(loader);
      // The record uses the loader's current record id, key, source type, code id, status, bid
      // info and content, stamped with the current time.
      if (this.reporting) {
         BidRecordCache.getInstance().putRecord(false, loader.getRecord().getRecordId(), loader.getLoaderKey(),
               loader.getRecord().getSourceType(), loader.getCodeId(), loader.getStatus(), loader.getRecord().getBidInfo(),
               loader.getRecord().getContent(), false, System.currentTimeMillis());
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   // Unlinks a loader from the chain of the layer that owns it
   private void removeLoader(AdLoader loader, boolean release) {
      long startTime = System.currentTimeMillis();
      if (loader == null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }
      AdLayer owner = loader.getLayer();
      if (owner == this) {
         AdLoader found = this.firstLoader;
         // The head needs no search. For other loaders the walk runs from the head until it meets
         // the loader or falls off the end, leaving found null when the loader is not in this
         // chain.
         if (loader != found) {
            for (; found != null && found != loader; found = found.getNext()) {
            }
            if (found == this.firstLoader) {
               found = null;
            }
         }
         if (found != null) {
            // There are three cases: the head moves to the next loader, the tail moves back to the
            // previous one with its next link cleared, or a middle loader's neighbours are joined
            // around it.
            if (found == this.firstLoader) {
               this.firstLoader = found.getNext();
            } else if (found == this.lastLoader) {
               this.lastLoader = found.getPrevious();
               if (found.getPrevious() != null) {
                  found.getPrevious().setNext(null);
               }
            } else {
               if (found.getPrevious() != null) {
                  found.getPrevious().setNext(found.getNext());
               }
               if (found.getNext() != null) {
                  found.getNext().setPrevious(found.getPrevious());
               }
            }
            // Clearing the removed loader's own links lets it be added to a chain again without
            // dragging old neighbours along.
            found.setPrevious(null);
            found.setNext(null);
         }
         // Release happens even when the search did not find the loader, as long as this layer is
         // its owner.
         if (release) {
            loader.unlinkFromLayer();
         }
      } else if (owner != null) {
         owner.removeLoader(loader, release);
      } else if (loader.getPrevious() != null || loader.getNext() != null) {
         this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Works like startLoad but gives the loader to the subclass doLoad and writes no bid record.
    * The loadRequested check keeps it to one load per loader.
    */
   private void runLoad(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      if (loader.loadRequested) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }
      loader.load();
      loader.loadRequested = true;
      this.doLoad(loader);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Orders by eCPM, then priority, then weight, and the first field that differs decides. It
    * returns 1 only when first is strictly greater at that field, otherwise -1. For example, eCPM
    * 2.0 vs 2.0 and priority 3 vs 1 gives 1, while two loaders equal on all three fields give -1.
    * It returns 0 only when both are null, and a non-null loader ranks above null.
    */
   public int compareLoaders(AdLoader first, AdLoader second) {
      long startTime = System.currentTimeMillis();
      int result = -1;
      if (first != null && second != null) {
         if (first.getEcpm() == second.getEcpm()) {
            if (first.getPriority() == second.getPriority()) {
               if (first.getWeight() > second.getWeight()) {
                  result = 1;
               }
               long elapsed = System.currentTimeMillis() - startTime;
               if (elapsed > 1715240145676L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return result;
            }
            if (first.getPriority() > second.getPriority()) {
               result = 1;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145676L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
         }
         if (first.getEcpm() > second.getEcpm()) {
            result = 1;
         }
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return result;
      }
      if (first != null && second == null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return 1;
      }
      if (first == null && second != null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return -1;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return 0;
   }

   public void dispatchEvent(PageInfo event) {
      long startTime = System.currentTimeMillis();
      // Copying the listener into a local variable means the null check and the call use the same
      // reference, even if destroy clears the field in between.
      AdEventListener listener = this.listener;
      if (listener == null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }
      listener.onEvent(event);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Skips loaders whose loadDone is set and returns the first one still loading or unloaded; it
    * returns null for an empty chain or when every loader is done.
    */
   public AdLoader getFirstActiveLoader() {
      long startTime = System.currentTimeMillis();
      AdLoader loader = this.firstLoader;
      while (loader != null && loader.loadDone) {
         loader = loader.getNext();
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loader;
   }

   /**
    * The listener event (size 515) is sent even when loader is null; only the report that needs
    * the loader's record is skipped.
    */
   public void notifyLoaded(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      PageInfo event = new PageInfo();
      event.setSize(515);
      event.setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.dispatchEvent(event);
      if (loader == null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }
      ProductRecord info = loader.getRecord();
      AdSlotManager host = this.host;
      // The host's data record goes with the report when a host exists, otherwise null is passed.
      EventReporter3.sendReport(info, host != null ? host.getDataRecord() : null, 515,
            StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Delegates to the host, adding this layer's slotId to the name and index.
    */
   public AdLoader createLoader(String name, int index) {
      long startTime = System.currentTimeMillis();
      AdLoader loader = this.host.requestLoader(name, this.slotId, index);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loader;
   }

   // Builds a price result per source from the bid prices and shares them along the layer chain
   public void applyBidPrices(Map<String, Double> prices, AdLayer layer) {
      // bestKey starts as a decoded default and stays there if no price is above zero, because
      // maxPrice starts at 0.0 and only a strictly larger price replaces it.
      long startTime = System.currentTimeMillis();
      String bestKey = StringDecoder.decode(new byte[]{}, new byte[]{});
      AdSlotManager.ControllerApi recorder = new AdSlotManager.ControllerApi(this.host);
      double maxPrice;
      AdParams2.PlaceResult bestResult;
      double avgPrice;
      Map<String, AdParams2.PlaceResult> results;
      // An empty map takes the else branch: results stays null, both prices stay 0.0, and only the
      // fallback bestResult is built.
      if (prices.size() > 0) {
         results = new HashMap<>();
         maxPrice = 0.0;
         double sum = 0.0;
         int count = 0;
         for (Map.Entry<String, Double> entry : prices.entrySet()) {
            double price = entry.getValue().doubleValue();
            String key = entry.getKey();
            // Negative prices are left out of the count, the sum and the maximum. For example, {a:
            // 2.0, b: 4.0, c: -1.0} gives count 2, sum 6.0, maxPrice 4.0 with bestKey b, and
            // avgPrice 3.0.
            if (price < 0.0) {
               continue;
            }
            count++;
            // The comparison is strict, so between equal top prices the key met first in the map's
            // iteration order wins.
            if (maxPrice < price) {
               bestKey = key;
               maxPrice = price;
            }
            sum += price;
         }
         // A sum of zero also covers count 0 (every price negative), so there is no division by
         // zero.
         if (sum > 0.0) {
            avgPrice = sum / count;
         } else {
            avgPrice = 0.0;
         }
         // Writes the average back into the caller's map under an extra key, so the caller sees
         // the change and the second loop builds a result for that entry too.
         prices.put(StringDecoder.decode(new byte[]{}, new byte[]{}), avgPrice);
         bestResult = null;
         for (Map.Entry<String, Double> entry : prices.entrySet()) {
            String key = entry.getKey();
            String label;
            // A key equal to this decoded string is logged under a separate label; every other key
            // is logged as itself.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
               label = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
               label = key;
            }
            AdParams2.PlaceResult result;
            // With no layer given, every key maps to null and no PlaceResult is resolved or
            // recorded.
            if (layer != null) {
               double price = entry.getValue().doubleValue();
               // a negative price falls back to the highest one
               boolean usedMax;
               // In the example above, c's -1.0 becomes 4.0 and usedMax is set, so c's result is
               // later tagged with bestKey b in its snippet.
               if (price < 0.0) {
                  usedMax = true;
                  price = maxPrice;
               } else {
                  usedMax = false;
               }
               AppLog.info(this.logCategory,
                     this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceName
                     + StringDecoder.decode(new byte[]{}, new byte[]{}) + label
                     + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                     + StringDecoder.decode(new byte[]{}, new byte[]{}));
               result = AdParams2.resolvePlace(this.sourceId, this.sourceName, this.priority, price, key);
               // bestResult becomes the first result produced, then is replaced by the result for
               // bestKey when that key comes up. It can still be null if resolvePlace returned
               // null for those keys.
               if (bestResult == null || key.equals(bestKey)) {
                  bestResult = result;
               }
               // A failed resolve is logged as an error and reported to the config manager under
               // the given layer's ad key. A null entry is still stored in results.
               if (result == null) {
                  AppLog.error(this.logCategory,
                        this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + label
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  AdConfigManager.getInstance().onPriceMissing(layer.getAdKey());
               } else {
                  // Every resolved result carries the shared maximum, average and best key in its
                  // latitude, longitude and label fields, whatever its own price was.
                  result.latitude = maxPrice;
                  result.longitude = avgPrice;
                  result.label = bestKey;
                  if (usedMax) {
                     result.snippet = bestKey;
                  }
                  AppLog.info(this.logCategory,
                        this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceName
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + label
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.describe());
                  // Registers the result with the host's ControllerApi built at the top of this
                  // method.
                  recorder.addListener(result);
               }
            } else {
               result = null;
            }
            results.put(key, result);
         }
         // Only the level-0 layer pushes results into its loaders, matching each by its source
         // name. A loader with no matching result gets a fresh PlaceResult built from the maximum,
         // average and best key.
         if (this.levelIndex == 0) {
            for (AdLoader loader = this.firstLoader; loader != null; loader = loader.getNext()) {
               AdParams2.PlaceResult result = results.get(loader.getSourceInfo().getName());
               if (result == null) {
                  result = AdParams2.PlaceResult.create(this.sourceName, maxPrice, avgPrice, bestKey);
               }
               loader.applyPlaceResult(result, null);
            }
         }
      } else {
         avgPrice = 0.0;
         bestResult = null;
         results = null;
         maxPrice = 0.0;
      }
      this.loadResults = results;
      // This fallback means the host always gets a non-null result, even for an empty map or when
      // no resolve succeeded.
      if (bestResult == null) {
         bestResult = AdParams2.PlaceResult.create(this.sourceName, maxPrice, avgPrice, bestKey);
      }
      if (this.getHost() != null) {
         this.getHost().applySlotParams(this.slotId, bestResult);
      }
      // The walk starts at the given layer, not at this one, and gives each layer the same results
      // map. The AdPositionLoader check runs after the step forward, so the starting layer never
      // gets loadResult set.
      AdLayer next = layer;
      while (next != null) {
         next.loadResults = results;
         next = next.nextLayer;
         if (next instanceof AdPositionLoader) {
            ((AdPositionLoader) next).loadResult = bestResult;
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Selection is delegated to AdLoaderSelector, keyed by this layer's adKey and host.
    */
   public AdLoader getNextLoader(AdLoader loaded, boolean allowLowPriority) {
      long startTime = System.currentTimeMillis();
      AdLoader selectedLoader = AdLoaderSelector.selectLoader(this.adKey, this.host, loaded, allowLowPriority);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return selectedLoader;
   }

   public int getPriority() {
      long startTime = System.currentTimeMillis();
      int priority = this.priority;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return priority;
   }

   // Moves the loader to the head of the chain
   public void appendLoader(AdLoader loader) {
      // The trace records the loader's code id and weight before any change, even when the loader
      // is already at the head.
      long startTime = System.currentTimeMillis();
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getCodeId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getWeight())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (loader == this.firstLoader) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Unlinks the loader from whatever layer holds it, without releasing it, so it can be
      // relinked here.
      this.detachLoader(loader, false);
      AdLoader first = this.firstLoader;
      // The old head becomes the second loader. If it had no next, it is now the tail.
      if (first != null) {
         first.setPrevious(loader);
         loader.setNext(this.firstLoader);
         if (this.firstLoader.getNext() == null) {
            this.lastLoader = this.firstLoader;
         }
      } else {
         // In an empty chain the loader becomes both head and tail with no links.
         loader.setPrevious(null);
         loader.setNext(null);
         this.lastLoader = loader;
      }
      this.firstLoader = loader;
      loader.setLayer(this);
      // The index is computed after linking, so it is always 0 here.
      loader.setIndex(this.indexOfLoader(loader));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Readiness is decided by the loader itself; hasLoop stops at the first loader that is not
    * ready.
    */
   public boolean isLoaderReady(AdLoader adLoader) {
      long startTime = System.currentTimeMillis();
      boolean ready = adLoader.isReady();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return ready;
   }

   public boolean hasBidResult() {
      long startTime = System.currentTimeMillis();
      // True only when a host exists and reports this layer's slot as enabled.
      boolean result = this.getHost() != null && this.getHost().isSlotEnabled(this.slotId);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   public void checkAndFinish() {
      long startTime = System.currentTimeMillis();
      // Only the last layer in the chain finishes, and only when every loader is ready. hasLoop
      // can also cut a cyclic chain as a side effect of this check.
      if (this.nextLayer == null && this.hasLoop()) {
         AppLog.debugChunked(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.onAllLoadersDone();
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public boolean isNeedsRefresh() {
      long startTime = System.currentTimeMillis();
      boolean needsRefresh = this.needsRefresh;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return needsRefresh;
   }

   /**
    * Compares against the subclass's findLoader(false); a null result from it always gives false.
    */
   public boolean isFirstLoader(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      boolean result = false;
      AdLoader found = this.findLoader(false);
      if (found != null && found == loader) {
         result = true;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return result;
   }

   /**
    * Returns true only if every loader is done and none filled; an empty chain counts as idle. For
    * example, [done and unfilled, done and filled] returns false at the second loader.
    */
   public boolean isIdle() {
      long startTime = System.currentTimeMillis();
      AdLoader loader = this.firstLoader;
      while (loader != null) {
         if (loader.loadDone) {
            if (loader.loadFilled) {
               long elapsed = System.currentTimeMillis() - startTime;
               if (elapsed > 1715240145676L) {
                  System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }
               return false;
            }
            loader = loader.getNext();
            continue;
         }
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return false;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   public void setTimeout(long timeout) {
      long startTime = System.currentTimeMillis();
      this.timeout = timeout;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Like getNextLoader but asks AdLoaderSelector for a ranked array, always passing false as the
    * last flag.
    */
   public AdLoader[] getLoaderChain(AdLoader loader, boolean allowLowPriority) {
      long startTime = System.currentTimeMillis();
      AdLoader[] loaders = AdLoaderSelector.selectBestLoaders(this.adKey, this.host, loader, allowLowPriority, false);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loaders;
   }

   public boolean isFinished() {
      long startTime = System.currentTimeMillis();
      boolean finished = this.finished;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return finished;
   }

   /**
    * Makes the loader the only member: the previous chain is no longer reachable from this layer.
    */
   public void setFirstLoader(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.firstLoader = loader;
      this.lastLoader = loader;
      // A loader without a layer goes through detach, which for an unowned loader only writes to
      // the trace. The head and tail are set again afterwards and the loader is bound to this
      // layer.
      if (loader.getLayer() == null) {
         this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         this.detach(loader);
         this.firstLoader = loader;
         this.lastLoader = loader;
         loader.setLayer(this);
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public AdLayer getNextLayer() {
      long startTime = System.currentTimeMillis();
      AdLayer nextLayer = this.nextLayer;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return nextLayer;
   }

   public long getTimeout() {
      long startTime = System.currentTimeMillis();
      long timeout = this.timeout;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return timeout;
   }

   /**
    * Walks from the head toward the given loader. Any earlier loader not done, or done, filled and
    * without IllllIII set, blocks it.
    */
   public boolean canUseLoader(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      AdLoader current = this.firstLoader;
      // If the given loader is not the head, the chain must be non-empty, because the loop reads
      // loadDone on the head before any null check.
      while (current != loader) {
         if (!current.loadDone) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145676L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
         }
         if (current.loadFilled && !current.IllllIII) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145676L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
         }
         current = current.getNext();
         // The walk also stops once the chain ends or the next loader weighs more than the given
         // one. For example, with a done, unfilled head, a next weight of 5 and a given weight of
         // 3, the walk stops and returns true.
         if (current == null || current.getWeight() > loader.getWeight()) {
            break;
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   public String getAdKey() {
      long startTime = System.currentTimeMillis();
      String adKey = this.adKey;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return adKey;
   }

   /**
    * Walks the whole chain, so it depends on the chain having no cycle; hasLoop is what cuts one.
    */
   public int countLoaders() {
      long startTime = System.currentTimeMillis();
      AdLoader loader = this.firstLoader;
      int count = 0;
      while (loader != null) {
         loader = loader.getNext();
         count++;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return count;
   }

   /**
    * Appends each code id from loader through end inclusive. If end is never met, it stops at the
    * chain's end.
    */
   public void logLoaderChain(AdLoader loader, AdLoader end) {
      long startTime = System.currentTimeMillis();
      while (loader != null) {
         this.trace.append(loader.getCodeId());
         this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (loader == end) {
            loader = null;
            continue;
         }
         loader = loader.getNext();
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Returns the subclass's findLoader(true).
    */
   public AdLoader findAvailableLoader() {
      long startTime = System.currentTimeMillis();
      AdLoader loader = this.findLoader(true);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loader;
   }

   public boolean isInProgress() {
      long startTime = System.currentTimeMillis();
      boolean inProgress = this.inProgress;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return inProgress;
   }

   /**
    * Unlinks the loader and also releases it from its layer.
    */
   public void detach(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      this.detachLoader(loader, true);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public void hostRemovedLoader(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      // Clears the host's bid result for this layer's slotId.
      this.getHost().removeBidResult(this.slotId);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   // Returns false if a loader is not ready; breaks the chain where it loops back
   public boolean hasLoop() {
      long startTime = System.currentTimeMillis();
      AdLoader loader = this.firstLoader;
      // Membership depends on AdLoader's equals and hashCode. The readiness check comes before the
      // cycle check, so a loader that is not ready returns false before any cycle is found.
      Set<AdLoader> visited = new HashSet<>();
      while (loader != null) {
         if (!this.isLoaderReady(loader)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145676L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
         }
         // On a repeat visit, the chain up to that loader goes into the trace, the repeated
         // loader's previous loses its next link, and the trace is reported with code 1. The walk
         // then ends and returns true.
         if (visited.contains(loader)) {
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.logLoaderChain(this.firstLoader, loader);
            this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader previous = loader.getPrevious();
            if (previous != null) {
               previous.setNext(null);
            }
            EventReporter3.sendIntAndString(1, this.trace.toString());
            loader = null;
            continue;
         }
         visited.add(loader);
         loader = loader.getNext();
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return true;
   }

   /**
    * With release set, the chain is released from its head before the layer forgets it. Afterwards
    * isEmpty returns true.
    */
   public void clearLoaders(boolean release) {
      long startTime = System.currentTimeMillis();
      AdLoader first = this.firstLoader;
      if (first == null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return;
      }
      if (release) {
         first.releaseChain();
      }
      this.firstLoader = null;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Posts runLoad to the main thread, so the load happens after this returns. runLoad checks
    * loadRequested when it runs, so two posts for one loader still lead to a single load.
    */
   public void loadInBackground(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      ThreadUtils2.runOnMainThread(() -> this.runLoad(loader), false);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public void addObserver(Observer observer) {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public int getLevelIndex() {
      long startTime = System.currentTimeMillis();
      int levelIndex = this.levelIndex;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return levelIndex;
   }

   public String getSlotId() {
      long startTime = System.currentTimeMillis();
      String slotId = this.slotId;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return slotId;
   }

   /**
    * Returns -1 for an empty chain. A loader not found returns the chain length, for example 3 for
    * a chain of three.
    */
   public int indexOfLoader(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      AdLoader current = this.firstLoader;
      if (current == null) {
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return -1;
      }
      int index = 0;
      while (current != null && current != loader) {
         current = current.getNext();
         index++;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return index;
   }

   // Tries to take a loader from the caches instead of requesting a new one
   public boolean requestFill(AdLoader loader) {
      // A null host skips every cache and returns false, as does a host that is not enabled.
      long startTime = System.currentTimeMillis();
      AdSlotManager host = this.host;
      if (host != null) {
         if (!host.isEnabled()) {
            AppLog.info(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240145676L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
         }
         // Looks in the tertiary factory by the host's priority string, position key and slot id.
         AdLoader cachedLoader = AdCacheManager2.getTertiaryFactory()
               .getLoader(this.host.getPriorityString(), this.host.getPositionKey(), this.host.getSlotId(), false);
         if (cachedLoader != null) {
            // A cached loader from a different host can replace this layer's loader. A cached
            // loader from this host is only logged, and the method returns false.
            if (cachedLoader.getAdSlotManager() != this.host) {
               AppLog.info(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               // With no current loader, a pooled loader becomes the only member and the layer is
               // marked finished.
               if (loader == null) {
                  AdLoader pooledLoader = AdCacheManager2.getTertiaryFactory()
                        .findLoader(this.host.getPriorityString(), this.host.getPositionKey(), this.host.getSlotId());
                  if (pooledLoader != null) {
                     AppLog.info(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                     this.setFirstLoader(pooledLoader);
                     this.finished = true;
                     long elapsed = System.currentTimeMillis() - startTime;
                     if (elapsed > 1715240145676L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                     return true;
                  }
               } else if (loader.getEcpm() < cachedLoader.getEcpm()) {
                  AppLog.info(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  AdLoader pooledLoader = AdCacheManager2.getTertiaryFactory()
                        .findLoader(this.host.getPriorityString(), this.host.getPositionKey(), this.host.getSlotId());
                  if (pooledLoader != null) {
                     this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                     this.detach(loader);
                     this.notifyHostLoader(this.unitId, loader);
                     if (loader.getAdSlotManager() != null) {
                        loader.getAdSlotManager().releaseLoader(loader);
                     }
                     this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                     this.setFirstLoader(pooledLoader);
                     long elapsed = System.currentTimeMillis() - startTime;
                     if (elapsed > 1715240145676L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                     }
                     return true;
                  }
               }
            } else {
               AppLog.info(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         } else {
            AppLog.info(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Without a tertiary hit, the bottom pool must allow this position before the
            // secondary factory is tried.
            boolean allowed = BottomAdPoolManager.getInstance()
                  .isAdAllowed(this.host.getPositionKey(), AdPositionCache.getPositionConfig(this.host.getPositionKey()));
            // Only a request with no current loader uses the secondary factory, keyed by the
            // host's request index; a hit becomes the only member and marks the layer finished.
            if (loader == null && allowed) {
               AppLog.info(this.logCategory, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
               AdLoader pooledLoader = AdCacheManager2.getSecondaryFactory().getLoader(this.host.getRequestIndex());
               if (pooledLoader != null) {
                  AppLog.info(this.logCategory,
                        this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.getCodeId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + pooledLoader.getEcpm());
                  this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                  this.setFirstLoader(pooledLoader);
                  this.finished = true;
                  long elapsed = System.currentTimeMillis() - startTime;
                  if (elapsed > 1715240145676L) {
                     System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }
                  return true;
               }
            } else if (!allowed) {
               AppLog.debugChunked(this.logCategory,
                     StringDecoder.decode(new byte[]{}, new byte[]{}) + this.host.getPositionKey()
                     + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
         }
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return false;
   }

   /**
    * Only filled loaders count. A candidate replaces the best only when it is strictly greater by
    * eCPM, then priority, then weight, so ties keep the earlier loader. A null list, an empty list
    * or a list with no filled loader returns null.
    */
   public AdLoader pickBestLoader(List<AdLoader> loaders) {
      long startTime = System.currentTimeMillis();
      AdLoader best = null;
      if (loaders != null && loaders.size() != 0) {
         for (AdLoader candidate : loaders) {
            if (candidate.loadFilled && (best == null || best.getEcpm() < candidate.getEcpm() || best.getEcpm()
                  == candidate.getEcpm() && (best.getPriority() < candidate.getPriority()
                  || best.getPriority() == candidate.getPriority() && best.getWeight() < candidate.getWeight()))) {
               best = candidate;
            }
         }
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         return best;
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
   }

   /**
    * Hands the loader to the host's cache under the given position.
    */
   public void notifyHostLoader(String position, AdLoader loader) {
      long startTime = System.currentTimeMillis();
      this.host.cacheLoader(position, loader);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public void detachLoader(AdLoader loader, boolean release) {
      long startTime = System.currentTimeMillis();
      // The loader must not be null: its code id is read here before removeLoader's null check.
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getCodeId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getWeight())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.removeLoader(loader, release);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   // Appends the loader at the tail of the chain
   public void addLoader(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      this.trace.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getCodeId())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
            .append(loader.getWeight())
            .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // When the chain is not empty, lastLoader must point at the real tail, because the new
      // loader is linked after it.
      if (this.firstLoader == null) {
         this.firstLoader = loader;
      } else {
         this.lastLoader.setNext(loader);
         loader.setPrevious(this.lastLoader);
      }
      this.lastLoader = loader;
      loader.setLayer(this);
      // After linking, the index equals the old chain length; for example, adding to a chain of
      // two gives 2.
      loader.setIndex(this.indexOfLoader(loader));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public boolean isClosed() {
      long startTime = System.currentTimeMillis();
      boolean closed = this.closed;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return closed;
   }

   /**
    * Delegates to the host's selectBestLoader with both flags.
    */
   public AdLoader getHostLoader(boolean first, boolean second) {
      long startTime = System.currentTimeMillis();
      AdLoader loader = this.host.selectBestLoader(first, second);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loader;
   }

   public boolean isEmpty() {
      long startTime = System.currentTimeMillis();
      boolean empty = this.firstLoader == null;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return empty;
   }

   public void setNextLayer(AdLayer nextLayer) {
      long startTime = System.currentTimeMillis();
      // Requires the exact same runtime class, so even a subclass is rejected with
      // IllegalArgumentException. A null argument throws NullPointerException at getClass.
      if (nextLayer.getClass() != this.getClass()) {
         IllegalArgumentException exception = new IllegalArgumentException(
               StringDecoder.decode(new byte[]{}, new byte[]{}));
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1715240145676L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
         throw exception;
      }
      this.nextLayer = nextLayer;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Posts startLoad to the main thread; as with loadInBackground, the loadRequested check happens
    * when the task runs.
    */
   public void startLoadInBackground(AdLoader loader) {
      long startTime = System.currentTimeMillis();
      ThreadUtils2.runOnMainThread(() -> this.startLoad(loader), false);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public boolean isReporting() {
      long startTime = System.currentTimeMillis();
      boolean reporting = this.reporting;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return reporting;
   }

   /**
    * Clearing the listener makes later dispatchEvent and notifyLoaded calls send nothing. The call
    * recurses through every following layer, and loaders are left in their chains.
    */
   public void destroy() {
      long startTime = System.currentTimeMillis();
      this.destroyed = true;
      this.listener = null;
      AdLayer next = this.nextLayer;
      if (next != null) {
         next.destroy();
      }
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public AdSlotManager getHost() {
      long startTime = System.currentTimeMillis();
      AdSlotManager host = this.host;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return host;
   }

   /**
    * Same as getHostLoader with the second flag false.
    */
   public AdLoader getLoader(boolean first) {
      long startTime = System.currentTimeMillis();
      AdLoader loader = this.getHostLoader(first, false);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return loader;
   }

   public AdStats2 getStatistics() {
      long startTime = System.currentTimeMillis();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1715240145676L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return null;
   }

   /**
    * Called by runLoad after the loader's load() and loadRequested flag are set.
    */
   public abstract void doLoad(AdLoader loader);

   /**
    * Called by isFirstLoader with false and by findAvailableLoader with true.
    */
   public abstract AdLoader findLoader(boolean available);

   public abstract void onReset();

   public abstract void onRelease();

   /**
    * Called by checkAndFinish on the last layer once every loader is ready.
    */
   public abstract void onAllLoadersDone();

   public abstract boolean canLoad();

   public abstract void showAd(Activity activity, int index);

   /**
    * Called by startLoad right after the loader is marked, and before any bid record is written.
    */
   public abstract void onLoaderStart(AdLoader loader);
}
