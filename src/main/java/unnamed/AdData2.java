/*
 * Abstract base that wraps an ad object of type T: subclasses supply the content getters,
 * rendering and availability, while the base holds the listener, a main-looper Handler and a
 * one-shot started flag. attachAndShow runs the onViewAttached hook at once, then posts
 * doDelayedShow 200 ms later; that wraps the view in a one-element list and hands it to
 * attachViews, which clears every pending Handler message and calls onAttachViews only on the
 * first call. The post*Notify methods pass the private notify and dispatch methods to
 * ThreadUtils2.runOnMainThread, and each of those skips a null listener. toJson gathers headline,
 * subtitle, title, tags and body into a JSONObject. Most methods time their own body with
 * System.currentTimeMillis and print the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告数据抽象类
 * 提供统一的广告数据访问接口，支持生命周期管理、事件处理和数据序列化
 *
 * 泛型T表示广告对象的类型
 */
public abstract class AdData2<T> {

    //region 字段定义：多态T=广告对象类型

    /** 日志标签 */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    /** 广告视图持有者 */
    public AdHolder holder;
    
    /** 广告事件监听器 */
    public AdListener2 listener;
    
    /** 广告标签列表 */
    public List<String> labels;
    
    /** T类型的广告对象目标 */
    public T target;
    
    /** 主线程Handler */
    public Handler handler;
    
    /** 是否已启动UI */
    private boolean started;

    //endregion

    //region 抽象方法(子类必须实现)

    /**
     * 获取广告标题
     *
     * @return 广告标题
     */
    public abstract String getTitle();

    /**
     * 获取广告副标题
     *
     * @return 广告副标题
     */
    public abstract String getSubtitle();

    /**
     * 获取广告描述内容
     *
     * @return 广告描述内容
     */
    public abstract String getBody();

    /**
     * 获取行动按钮文字
     *
     * @return 按钮文字
     */
    public abstract String getCallToAction();

    /**
     * 获取广告图片地址
     *
     * @return 图片地址
     */
    public abstract String getButtonText();

    /**
     * 获取广告图标资源ID
     *
     * @return 图标资源ID
     */
    @DrawableRes
    public abstract int getIconRes();

    /**
     * 获取广告标签列表
     *
     * @return 标签字符串列表
     */
    public abstract List<String> getTags();

    /**
     * 渲染广告视图
     * 子类实现具体的广告视图渲染逻辑
     */
    public abstract void render();

    /**
     * 是否可用于展示
     *
     * @return true表示广告可用于展示，false表示不可用
     */
    public abstract boolean isAvailable();

    /**
     * 获取广告视图
     * 子类返回对应的广告视图
     *
     * @return 广告视图
     */
    public abstract View getAdView();

    /**
     * 获取广告头图
     *
     * @return 广告头图
     */
    public abstract String getHeadline();

    //endregion

    //region 构造函数
    /**
     * 构造函数
     *
     * @param target   广告对象目标
     * @param listener 广告事件监听器
     */
    public AdData2(T target, @Nullable AdListener2 listener) {
        // The listener goes through setListener and may be null; every notify method checks for
        // that before calling it.
        this.target = target;
        this.setListener(listener);
        // The Handler is bound to the main looper whatever thread builds the object, so the
        // delayed show posted by attachAndShow always runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        // Stays false until the first attachViews call, and nothing in this class sets it back, so
        // onAttachViews can run at most once per instance.
        this.started = false;
    }
    //endregion

    //region 私有方法

    /**
     * 执行延迟显示操作
     */
    private void doDelayedShow(View adView, ViewGroup adContainer) {
        // Runs from the Handler 200 ms after attachAndShow. Because attachViews clears every
        // pending message on that same Handler, calling attachAndShow twice within 200 ms means
        // the first delayed run cancels the second post, and onAttachViews still runs only once.
        final long timeStart = System.currentTimeMillis();
        List<View> assets = new ArrayList<>();
        assets.add(adView);
        this.attachViews(adContainer, assets);
        AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final long timeUse = System.currentTimeMillis() - timeStart;
        // The elapsed time is compared with a fixed constant, and the line is printed only when
        // that constant is exceeded. The same pattern closes most methods below.
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分发广告加载完成事件
     *
     * @param snapshot 广告快照信息
     */
    private void dispatchLoaded(PageInfo snapshot) {
        final long timeStart = System.currentTimeMillis();
        // With no listener the event is dropped. A listener that is also an AdEventListener
        // receives the snapshot, and any other listener gets the no-argument onAdLoaded, so the
        // snapshot is lost for it.
        if (this.listener != null) {
            if (this.listener instanceof AdEventListener) {
                AdEventListener eventListener = (AdEventListener) this.listener;
                eventListener.onAdLoaded(snapshot);
            } else {
                this.listener.onAdLoaded();
            }
        }
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告渲染完成
     */
    private void notifyReady() {
        final long timeStart = System.currentTimeMillis();
        // The listener field is read when this runs, not when postReadyNotify queued it, so a
        // setListener call in between changes who is notified.
        if (this.listener != null) {
            this.listener.onAdShow();
        }
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告已关闭
     */
    private void notifyClosed() {
        final long timeStart = System.currentTimeMillis();
        // Same null check as the other notify methods; a missing listener means the close event is
        // silently dropped.
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通知广告被点击
     */
    private void notifyClicked() {
        final long timeStart = System.currentTimeMillis();
        // Reached through postClickNotify; the listener is read at run time, so it may differ from
        // the one set when the click was posted.
        if (this.listener != null) {
            this.listener.onAdClicked();
        }
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //endregion

    //region 查询方法

    /**
     * 获取广告渲染标签ID
     *
     * @return 渲染标签资源ID
     */
    public int getRenderTagId() {
        final long timeStart = System.currentTimeMillis();
        // Every instance returns the same resource id from the generated R class, so the tag key
        // is shared by all ads using this base.
        int result = R.id.tag_native_render;
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取广告数据来源名称
     *
     * @return 数据来源名称，默认返回null
     */
    public String getSourceName() {
        final long timeStart = System.currentTimeMillis();
        // The base returns null, so callers must handle null unless a subclass overrides this.
        String sourceName = null;
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceName;
    }

    /**
     * 获取广告位唯一标识符
     *
     * @return 广告位ID，默认返回null
     */
    public String getPlacementId() {
        final long timeStart = System.currentTimeMillis();
        // Also null by default; a subclass override is the only way to supply a placement id.
        String placementId = null;
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placementId;
    }

    /**
     * 获取广告位类型
     *
     * @return 广告位名称，默认返回null
     */
    public String getPlacement() {
        final long timeStart = System.currentTimeMillis();
        // Null unless overridden, like the other identity getters here.
        String placement = null;
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placement;
    }

    /**
     * 获取广告槽位ID
     *
     * @return 广告槽位ID，默认返回null
     */
    public String getSlotId() {
        final long timeStart = System.currentTimeMillis();
        // Null unless overridden.
        String slotId = null;
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotId;
    }

    //endregion

    //region 操作方法

    /**
     * 启动广告UI视图并显示
     *
     * @param container 广告容器
     * @param adView    广告视图
     */
    public void attachAndShow(@NonNull ViewGroup container, @NonNull View adView) {
        final long timeStart = System.currentTimeMillis();
        // The hook runs synchronously on the caller's thread before the delay, so it always comes
        // before onAttachViews. If attachViews has already run, the delayed call only logs a
        // warning.
        this.onViewAttached(container, adView);
        // The lambda captures both views, so they stay referenced by the Handler queue until it
        // runs or the queue is cleared by attachViews.
        this.handler.postDelayed(() -> doDelayedShow(adView, container), 200L);
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告视图持有者
     *
     * @param holder 广告视图持有者
     */
    public void setHolder(AdHolder holder) {
        final long timeStart = System.currentTimeMillis();
        // A plain assignment with no null check; a later call replaces the earlier holder.
        this.holder = holder;
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告事件监听器
     *
     * @param listener 广告事件监听器
     */
    public void setListener(AdListener2 listener) {
        final long timeStart = System.currentTimeMillis();
        // This replaces any earlier listener; a null argument turns every later notification into
        // a no-op.
        this.listener = listener;
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告事件监听器
     *
     * @return 广告事件监听器，可能为null
     */
    @Nullable
    public AdListener2 getListener() {
        final long timeStart = System.currentTimeMillis();
        // Returns the current field, which may be null when the constructor or setListener
        // received null.
        AdListener2 result = this.listener;
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    //endregion

    //region 生命周期管理方法

    /**
     * 在主线程发送点击通知
     */
    public void postClickNotify() {
        final long timeStart = System.currentTimeMillis();
        // The false argument is passed straight to ThreadUtils2; its meaning is not defined here.
        ThreadUtils2.runOnMainThread(this::notifyClicked,false);
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程发送加载完成通知
     *
     * @param snapshot 广告快照信息
     */
    public void postLoadedNotify(PageInfo snapshot) {
        final long timeStart = System.currentTimeMillis();
        // The lambda captures the snapshot reference and hands it to dispatchLoaded when it runs,
        // which forwards it only to AdEventListener listeners.
        ThreadUtils2.runOnMainThread(() -> dispatchLoaded(snapshot),false);
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程发送已关闭通知
     */
    public void postClosedNotify() {
        final long timeStart = System.currentTimeMillis();
        // Queues notifyClosed; the null check on the listener happens when it runs, not here.
        ThreadUtils2.runOnMainThread(this::notifyClosed,false);
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 在主线程发送准备完成通知
     */
    public void postReadyNotify() {
        final long timeStart = System.currentTimeMillis();
        // Queues notifyReady, which calls onAdShow on the listener.
        ThreadUtils2.runOnMainThread(this::notifyReady,false);
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 准备广告容器
     * 子类可重写此方法对容器进行处理
     *
     * @param container 广告容器
     * @return 处理后的容器，默认返回null
     */
    public ViewGroup prepareContainer(ViewGroup container) {
        final long timeStart = System.currentTimeMillis();
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The base ignores the container and returns null, not the argument, so callers get null
        // unless a subclass overrides this.
        return null;
    }

    /**
     * 附加广告视图
     * 子类可重写此方法自定义视图绑定逻辑
     *
     * @param container 广告容器
     * @param adView    广告视图
     */
    public void onViewAttached(@NonNull ViewGroup container, @NonNull View adView) {
        // An empty hook that attachAndShow calls before the 200 ms delay; subclasses override it
        // to act as soon as the view is handed over.
        final long timeStart = System.currentTimeMillis();
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 响应视图列表附加事件，仅在首次附加时调用
     * 子类可重写此方法自定义视图绑定逻辑
     *
     * @param container 广告容器
     * @param adView    广告视图列表
     */
    public void onAttachViews(@NonNull ViewGroup container, @NonNull List<View> adView) {
        // attachViews calls this at most once per instance, guarded by the started flag, so
        // subclass binding code here never runs twice.
        final long timeStart = System.currentTimeMillis();
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 附加广告视图列表并启动UI
     *
     * @param container 广告容器
     * @param adView    广告视图列表
     */
    public void attachViews(@NonNull ViewGroup container, @NonNull List<View> adView) {
        final long timeStart = System.currentTimeMillis();
        // This clears every callback and message on this Handler, including a pending delayed show
        // from attachAndShow, and it runs on every call, repeated ones too.
        this.handler.removeCallbacksAndMessages(null);
        if (!this.started) {
            this.started = true;
            this.onAttachViews(container, adView);
        } else {
            // On a repeat call the views are not bound again; only a warning is logged.
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //endregion

    //region 数据转换
    /**
     * 转换为JSON对象
     *
     * @return 广告数据的JSON表示，包含标题、描述等信息
     */
    public JSONObject toJson() {
        final long timeStart = System.currentTimeMillis();
        // If any put throws JSONException, the rest of the puts are skipped and the object comes
        // back partly filled, never null.
        JSONObject json = new JSONObject();
        try {
            // 核心广告内容字段
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getHeadline());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getSubtitle());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getTitle());

            // 扩展信息字段 - 序列化标签和描述内容
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getTags());
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.getBody());
        } catch (JSONException ignored) {
        }
        final long timeUse = System.currentTimeMillis() - timeStart;
        if (timeUse > 1715240145663L) {
            System.out.println(timeUse + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }
    //endregion
}
