package unnamed;
import android.os.Message;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

/**
 * 广告链抽象基类
 */
public abstract class AbstractAdChain extends AdLayer implements Observer {

	private static final int MAX_LOADER_COUNT = 25;
	private AdLoader cachedLoader;
	public AdSourceLayer adSource;
	public boolean autoReload;
	public AdLayer delegate;
	public boolean collectLoaders;
	public boolean allowRetry;
	/**
	 * 链是否已完成
	 */
	private boolean finished2 = false;
	/**
	 * 加载器 -> 状态标志
	 */
	private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();

	/**
	 * 通知广告加载
	 */
	private void notifyAdLoaded2() {
		long perfStart = System.currentTimeMillis();

		// 上报关键监控节点
		if (host != null) {
			AdLoader best = getHighestLoader();
			if (best != null) {
				host.addTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdSource().getSourceName());
				host.addTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdPositionId());
				host.addTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getAdStyle());
				host.addTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + host.getTraceInfo());
				host.addTrace(StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getName());
			}
		}
		// 通知监听器
		if (adListener != null) {
			// 最高加载器
			AdLoader loader = getHighestLoader();
			// 加载器名称
			String s = loader != null ? loader.getName() : "";
			AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + s + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
			adListener.onAdLoaded();
		}

		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 用配置中的值处理价格
	 */
	private void applyDuration(AdSlotConfig slot) {
		long perfStart = System.currentTimeMillis();
		handlePrice(slot.weight);
		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 标记收集并处理缓存的加载器
	 */
	private void startLoadingCurrent() {
		long perfStart = System.currentTimeMillis();

		collectLoaders = true;
		AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
		handleLoaded(cachedLoader);

		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 标记收集并处理指定加载器
	 */
	private void startLoading(AdLoader loader) {
		long perfStart = System.currentTimeMillis();
		collectLoaders = true;
		AppLog.infoToFile(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), closed);
		handleLoaded(loader);

		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 评估当前状态
	 */
	private void evaluateState() {
		long perfStart = System.currentTimeMillis();

		AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

		boolean canShowNow = allowRetry || canShow();
		boolean delegateChanged = delegate == null;
		boolean adSourceChanged = autoReload && adSource == null;
		boolean adSourceReporting = adSource != null && (adSource.hasLoop() || adSource.reporting);
		boolean needUpgrade = delegateChanged || adSourceChanged || adSourceReporting;

		AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + canShowNow + StringDecoder.decode(new byte[]{}, new byte[]{}) + needUpgrade);

		if (canShowNow && needUpgrade) {
			getHost().requestRefresh(slotId);
			AppLog.debugChunked(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static Map getLoaderStates(AbstractAdChain chain) {
		long perfStart = System.currentTimeMillis();
		Map<AdLoader, Boolean> result = chain.loaderStates;
		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * 调度超时检测
	 */
	private void scheduleTimeout(AdLoader loader) {
		long perfStart = System.currentTimeMillis();

		Message msg = Message.obtain(loadResultHandler, 1, loader);
		loadResultHandler.sendMessageDelayed(msg, timeout);

		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 选择下一个加载器
	 */
	private AdLoader pickNextLoader(AdLoader current) {
		long perfStart = System.currentTimeMillis();

		AdLoader fallbackCandidate = firstLoader;
		AdLoader biddingCandidate = null;
		if (fallbackCandidate == null) {
			long elapsed = System.currentTimeMillis() - perfStart;
			if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}

		for (; fallbackCandidate != null; fallbackCandidate = fallbackCandidate.getNext()) {
			if (fallbackCandidate == current) continue;

			// 竞价中的加载器有价格且高于当前候选时直接选中
			if (fallbackCandidate.isStarted() && fallbackCandidate.isBidding()) {
				if (biddingCandidate == null && fallbackCandidate.ecpm != null) {
					break;
				}
				if (fallbackCandidate.ecpm != null && fallbackCandidate.ecpm > biddingCandidate.ecpm) {
					break;
				}
			}

			// 记录已成功加载的最高价候选
			if (fallbackCandidate.finished && fallbackCandidate.succeeded) {
				if (biddingCandidate == null && fallbackCandidate.ecpm != null) {
					biddingCandidate = fallbackCandidate;
				} else if (fallbackCandidate.ecpm != null && fallbackCandidate.ecpm > biddingCandidate.ecpm) {
					biddingCandidate = fallbackCandidate;
				}
			}
		}
		// 没有可直接选中的加载器时返回最高价候选
		if (fallbackCandidate == null) fallbackCandidate = biddingCandidate;

		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));

		return fallbackCandidate;
	}

	/**
	 * 是否所有加载器都耗尽
	 */
	private boolean isExhausted() {
		long perfStart = System.currentTimeMillis();

		AdLoader current = firstLoader;
		while (current != null) {
			// 竞价中且仍在加载时返回false
			if (current.isStarted() && current.isBidding() && current.isLoading()) {
				long elapsed = System.currentTimeMillis() - perfStart;
				if (elapsed > 1715240145673L)
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return false;
			}

			if (current.finished) {
				// 已成功加载时返回false
				if (current.succeeded) {
					long elapsed = System.currentTimeMillis() - perfStart;
					if (elapsed > 1715240145673L)
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return false;
				}
				current = current.getNext();
				continue;
			}
			// 此加载器未完成，返回false
			long elapsed = System.currentTimeMillis() - perfStart;
			if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return false;
		}

		// 所有加载器都已完成且均未成功
		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return true;
	}

	/**
	 * 完成链，选择最佳加载器并通知其他加载器
	 */
	private void completeChain() {
		long perfStart = System.currentTimeMillis();

		if (finished2) {
			long elapsed = System.currentTimeMillis() - perfStart;
			if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}

		AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (firstLoader == null) {
			long elapsed = System.currentTimeMillis() - perfStart;
			if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}

		AdLoader bestLoader = getPreloadedLoader();
		if (bestLoader == null) {
			long elapsed = System.currentTimeMillis() - perfStart;
			if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}

		// 通知其他加载器落选
		AdLoader current = firstLoader;
		while (current != null) {
			if (current != bestLoader && current.isStarted()) {
				if (current.isBidding()) {
					current.notifyLoss(bestLoader);
				} else if (current.finished && current.succeeded) {
					current.notifyLoss(bestLoader);
				}
			}
			current = current.getNext();
		}

		clearLoaders(false);

		appendLoader(bestLoader);

		AppLog.info(logCategory, logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));

		finished2 = true;
		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 找最佳已加载加载器
	 */
	private AdLoader findBestReadyLoader() {
		long perfStart = System.currentTimeMillis();
		AdLoader best = null;
		AdLoader current = firstLoader;
		if (current == null) {
			long elapsed = System.currentTimeMillis() - perfStart;
			if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}

		for (; current != null; current = current.getNext()) {
			if (isLoaderReady2(current)) {
				if (best != null || current.ecpm == null) {
					if (current.ecpm == null || !(current.ecpm > best.ecpm)) continue;
				}
				best = current;
			}
		}

		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145673L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return best;
	}

	/**
	 * 激活加载器
	 */
	private void activateLoader(AdLoader loader) {
		long perfStart = System.currentTimeMillis();

		loader.setActive(true);

		long elapsed = System.currentTimeMillis() - perfStart;
		if (elapsed > 1715240145672L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

}
