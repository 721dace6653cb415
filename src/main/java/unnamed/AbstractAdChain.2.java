package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AbstractAdChain extends AdLayer
      implements Observer {
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   private static final int DELAY_LIMIT = 25;
   public AdLoader currentLoader;
   public boolean adCached;
   public boolean allowRetry;
   public boolean fallbackEnabled2;
   public boolean autoReload;
   public boolean collectLoaders;
   private boolean fillPending;
   private AdLoader cachedLoader;
   private AdLoader pendingLoader;
   private boolean fallbackReady;
   public AdLayer delegate;

   private void chooseAndShowAd() {
      long freezeDetectStart = System.currentTimeMillis();

      if (adCached) {
         if (currentLoader != null) {
            AdLoader bestLoader = peekLoader();
            if (bestLoader != null && bestLoader == currentLoader) {
               long u = System.currentTimeMillis() - freezeDetectStart;
               if (u > 1715240145673L) {
                  System.out.println(u + StringDecoder.decode(
                        new byte[] {}, new byte[] {}));
               }
               return;
            }
            if (currentLoader.IllllIII() != null) {
               currentLoader.IllllIII().notifyHostLoader(unitId, currentLoader);
               if (currentLoader.iliII1lii1() != null) {
                  currentLoader.iliII1lii1().lIil1i(unitId);
               }
            }
         }

         long u = System.currentTimeMillis() - freezeDetectStart;
         if (u > 1715240145673L) {
            System.out.println(u + StringDecoder.decode(
                  new byte[] {}, new byte[] {}));
         }
         return;
      }

      if (!collectLoaders && !allowRetry && !hasLoop()) {
         Logger.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}), closed);
         long u = System.currentTimeMillis() - freezeDetectStart;
         if (u > 1715240145673L) {
            System.out.println(u + StringDecoder.decode(
                  new byte[] {}, new byte[] {}));
         }
         return;
      }

      Logger.info(logCategory,
            logPrefix + StringDecoder.decode
            (new byte[] {}, new byte[] {}));
      AdLoader bestLoader = fallbackReady ? null : findBestReadyLoader();

      if (bestLoader == null)
         Logger.info(logCategory, logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}));
      else
         Logger.info(logCategory, logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}) + bestLoader.liilli1iI()
               + StringDecoder.decode(
               new byte[] {}, new byte[] {})
               + bestLoader.illiii1IIl());
      AdLoader fillLoader = null;
      boolean shouldFill = false;
      if (!autoReload) {
         Logger.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}), closed);
         if (bestLoader != null
               && delegate != null) {
            AdStats2 delegateStats = delegate.getStatistics();
            AdLoader upAdLoader = delegateStats.upperLoader;
            AdLoader fillAdLoader = delegateStats.fillLoader;
            double currentBestCeilPrice = bestLoader.ilIlI11i();
            if (upAdLoader != null) {
               double upCeilPrice = upAdLoader.ilIlI11i();
               Logger.info(logCategory,
                     logPrefix + StringDecoder.decode
                     (new byte[] {}, new byte[] {}) + upAdLoader.liilli1iI()
                     + StringDecoder.decode(
                     new byte[] {}, new byte[] {}) + upCeilPrice);
               if (!(currentBestCeilPrice >= upCeilPrice)) {
                  if (!upAdLoader.l11l1Iil) {
                     if (fillAdLoader == null) {
                        Logger.info(logCategory,
                              logPrefix + StringDecoder.decode
                              (new byte[] {}, new byte[] {}));
                        shouldFill = true;
                     } else {
                        double fillCeilPrice = fillAdLoader.ilIlI11i();
                        Logger.info(logCategory,
                              logPrefix + StringDecoder.decode
                              (new byte[] {}, new byte[] {})
                              + fillAdLoader.liilli1iI()
                              + StringDecoder.decode(
                              new byte[] {}, new byte[] {}) + fillCeilPrice);
                        if (currentBestCeilPrice >= fillCeilPrice) {
                           Logger.info(logCategory,
                                 logPrefix + StringDecoder.decode
                                 (new byte[] {}, new byte[] {}));
                           shouldFill = true;
                           fillLoader = fillAdLoader;
                        }
                     }
                  }
               } else {
                  Logger.info(logCategory,
                        logPrefix + StringDecoder.decode
                        (new byte[] {}, new byte[] {}));
                  shouldFill = true;
                  fillLoader = upAdLoader;
               }
            } else if (fillAdLoader != null) {
               double fillCeilPrice = fillAdLoader.ilIlI11i();
               Logger.info(logCategory,
                     logPrefix + StringDecoder.decode(
                           new byte[] {}, new byte[] {})
                     + fillAdLoader.liilli1iI() + StringDecoder.decode(
                     new byte[] {}, new byte[] {}) + fillCeilPrice);
               if (currentBestCeilPrice >= fillCeilPrice) {
                  Logger.info(logCategory,
                        logPrefix + StringDecoder.decode(new byte[] {},
                              new byte[] {}));
                  shouldFill = true;
                  fillLoader = fillAdLoader;
               }
            }
         }
         if (!shouldFill) {
            long u = System.currentTimeMillis() - freezeDetectStart;
            if (u > 1715240145673L) {
               System.out.println(u + StringDecoder.decode(
                     new byte[] {}, new byte[] {}));
            }
            return; // 不需要填充
         }
      }

      if (bestLoader != null) {
         Logger.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}), closed);
         boolean needChange =
               !host.isCompleted();
         boolean bidCompleted = host.isCompleted();
         Double comparePrice =
               host.getBidLimitEcpm();
         if (bidCompleted) {
            if (comparePrice != null && bestLoader.illiii1IIl() < comparePrice) {
               Logger.infoToFile(logCategory,
                     logPrefix + StringDecoder.decode
                     (new byte[] {}, new byte[] {})
                           + bestLoader.iIIIIii
                           + StringDecoder.decode(
                           new byte[] {}, new byte[] {}) + host.getBidLimitEcpm()
                           + StringDecoder.decode(
                           new byte[] {}, new byte[] {}),
                     closed);
               AdLoader confusion = bestLoader;
               while (confusion != null) {
                  if (confusion.lIlIIlIl()) {
                     if (confusion.ilili()) {
                        confusion.liiliiI(bestLoader);
                     } else if (confusion.iIIIi1I) {
                        if (confusion.l11l1Iil) {
                           confusion.liiliiI(bestLoader);
                        }
                     }
                  }
                  confusion = confusion.Iil1l();
               }
               clearLoaders(false);
               finished = true;
               fillPending = false;
               if (currentLoader != null) {
                  AdLayer currentLayer =
                        currentLoader.IllllIII();
                  if (currentLayer != null) {
                     trace.append(StringDecoder.decode(
                           new byte[] {}, new byte[] {}));
                     currentLayer.detachLoader(currentLoader, false);
                  }
                  appendLoader(currentLoader);
               }
            } else {
               Logger.infoToFile(logCategory,
                     logPrefix + StringDecoder.decode(new byte[] {},
                           new byte[] {}) + host
                           .getBidLimitEcpm(), closed);
               needChange = true;
            }
         }
         if (needChange) {
            if (!shouldFill && (!autoReload || !fallbackEnabled2)) {
               Logger.infoToFile(logCategory,
                     logPrefix + StringDecoder.decode
                     (new byte[] {}, new byte[] {}) + bestLoader.illiii1IIl()
                     + StringDecoder.decode(
                     new byte[] {}, new byte[] {}) + currentLoader.illiii1IIl(),
                     closed);
               if (bestLoader.illiii1IIl() >= currentLoader.illiii1IIl()) {
                  Logger.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode(
                              new byte[] {}, new byte[] {}), closed);
                  AdLoader copyLoader = pickNextLoader(bestLoader);
                  bestLoader.iIIIIii(
                        copyLoader == null
                              || !(copyLoader.illiii1IIl() > currentLoader.illiii1IIl())
                              ? currentLoader : copyLoader);
                  if (bestLoader.lIlIIlIl() && bestLoader.ilili()) {
                     fillPending = true;
                  }
                  appendLoader(bestLoader);
               } else {
                  Logger.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode
                        (new byte[] {}, new byte[] {}),
                        closed);
                  finished = true;
                  if (host.isCompleted() && host.getBidLimitEcpm() != null &&
                        bestLoader.ilIlI11i() >= host.getBidLimitEcpm()) {
                     Logger.infoToFile(logCategory,
                           logPrefix + StringDecoder.decode(new byte[] {},
                                 new byte[] {}) + host
                                 .getBidLimitEcpm(), closed);
                     trace.append(StringDecoder.decode(
                           new byte[] {}, new byte[] {}));
                     detachLoader(bestLoader, false);
                     bestLoader.iIIIIii(null);
                     if (bestLoader.ilili()) {
                        if (!bestLoader.l11l1Iil) {
                           adCached = true;
                           pendingLoader = bestLoader;
                           AdLoader finalNextAdLoader = bestLoader;
                           mainHandler.postDelayed(() -> startLoading(finalNextAdLoader),
                                 timeout);
                           ((BiddingAdLoader) bestLoader).startLoad();
                        }
                     } else {
                        if (bestLoader.l11l1Iil) {
                           Logger.infoToFile(logCategory,
                                 logPrefix + StringDecoder.decode(
                                       new byte[] {}, new byte[] {}), closed);
                           notifyHostLoader(unitId, bestLoader);
                           notifyHostRemoved(bestLoader);
                        }
                     }
                  }
                  if (currentLoader != null) {
                     AdLayer currentLayer =
                           currentLoader.IllllIII();
                     if (currentLayer != null) {
                        trace.append(StringDecoder.decode(
                              new byte[] {}, new byte[] {}));
                        currentLayer.detachLoader(currentLoader, false);
                     }
                  }
                  appendLoader(currentLoader);
               }
            } else {
               if (shouldFill) {
                  Logger.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode(
                              new byte[] {}, new byte[] {}), closed);
               }
               if (autoReload && fallbackEnabled2) {
                  Logger.infoToFile(logCategory,
                        logPrefix + StringDecoder.decode(
                              new byte[] {}, new byte[] {}), closed);
               }
               AdLoader copyLoader = pickNextLoader(bestLoader);
               bestLoader.iIIIIii(fillLoader == null || !fillLoader.iIIIi1I
                     || !fillLoader.l11l1Iil
                     || copyLoader != null
                     && !(fillLoader.illiii1IIl() > copyLoader.illiii1IIl())
                     ? copyLoader : fillLoader);
               if (bestLoader.lIlIIlIl() && bestLoader.ilili()) {
                  fillPending = true;
               }
               appendLoader(bestLoader);
            }
         }
      } else {
         Logger.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}),
               closed);
         if (fallbackEnabled2) {
            restartLoading();
            long u = System.currentTimeMillis() - freezeDetectStart;
            if (u > 1715240145673L) {
               System.out.println(u + StringDecoder.decode(
                     new byte[] {}, new byte[] {}));
            }
            return;
         }
         Logger.infoToFile(logCategory,
               logPrefix + StringDecoder.decode(
                     new byte[] {}, new byte[] {}) + adKey, closed);
         finished = true;
         if (currentLoader != null) {
            AdLayer currentLayer =
                  currentLoader.IllllIII();
            if (currentLayer != null) {
               trace.append(StringDecoder.decode(
                     new byte[] {}, new byte[] {}));
               currentLayer.detachLoader(currentLoader, false);
            }
         }
         appendLoader(currentLoader);
      }

      completeChain();
      if (fillPending) {
         Logger.infoToFile(logCategory,
               logPrefix + StringDecoder.decode
               (new byte[] {}, new byte[] {}), closed);
         AdLoader cachedAdLoader = getPreloadedLoader();
         if (cachedAdLoader == null) {
            if (!finished) {
               Logger.warn(logCategory,
                     logPrefix + StringDecoder.decode(
                           new byte[] {}, new byte[] {}));
            }
         } else {
            cachedAdLoader.lilli1i1i();
         }

         if (cachedAdLoader instanceof BiddingAdLoader) {
            if (cachedAdLoader.lIlIIlIl()) {
               if (cachedAdLoader.ilili()) {
                  if (!cachedAdLoader.l11l1Iil) {
                     Logger.infoToFile(logCategory,
                           logPrefix + StringDecoder.decode
                           (new byte[] {}, new byte[] {}), closed);
                     this.cachedLoader = cachedAdLoader;
                     adCached = true;
                     mainHandler.postDelayed(() -> startLoadingCurrent(), timeout);
                     ((BiddingAdLoader) this.cachedLoader).startLoad();
                     this.cachedLoader.IiIl
                           .li11IliIi(SystemClock.uptimeMillis());
                     long u = System.currentTimeMillis() - freezeDetectStart;
                     if (u > 1715240145673L) {
                        System.out.println(u + StringDecoder.decode(
                              new byte[] {}, new byte[] {}));
                     }
                     return;
                  }
               }
            }
         }
      }
      AdLoader lastAdLoader = peekLoader();
      if (lastAdLoader != null) {
         if (lastAdLoader.lIlIIlIl()
               || lastAdLoader.lIil1i()) {
            switchLoader(lastAdLoader,
                  currentLoader);
         }
         lastAdLoader.lilli1i1i();
      }

      onAllLoadersDone();
      Logger.infoToFile(logCategory,
            logPrefix + StringDecoder.decode
            (new byte[] {}, new byte[] {}) + (lastAdLoader != null
                  ? StringDecoder.decode(new byte[] {}, new byte[] {})
                  + lastAdLoader.Iii1ll()
                  + StringDecoder.decode(
                  new byte[] {}, new byte[] {}) + lastAdLoader.liilli1iI()
                  + StringDecoder.decode(
                  new byte[] {}, new byte[] {}) + lastAdLoader.illiii1IIl()
                  + StringDecoder.decode(
                  new byte[] {}, new byte[] {})
                  : ""), closed);
      Logger.infoToFile(logCategory,
            logPrefix + StringDecoder.decode
            (new byte[] {}, new byte[] {}), closed);
      requestFill(lastAdLoader);

      AdLoader filledLoader = peekLoader();

      Logger.infoToFile(logCategory,
            logPrefix + StringDecoder.decode(
                  new byte[] {}, new byte[] {}) + (filledLoader != null
                  ? StringDecoder.decode(new byte[] {}, new byte[] {})
                  + filledLoader.Iii1ll()
                  + StringDecoder.decode(
                  new byte[] {}, new byte[] {})
                  + filledLoader.liilli1iI() + StringDecoder.decode(
                  new byte[] {}, new byte[] {}) + filledLoader
                  .illiii1IIl() + StringDecoder.decode(
                  new byte[] {}, new byte[] {})
                  : ""), closed);

      TaskRunner.runOnMainThreadImmediate(() -> notifyAdLoaded());

      adCached = true;
      if (host != null) {
         host.saveResult(unitId);
      }

      long u = System.currentTimeMillis() - freezeDetectStart;
      if (u > 1715240145673L) {
         System.out.println(u + StringDecoder.decode(
               new byte[] {}, new byte[] {}));
      }
   }
}
