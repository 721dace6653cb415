/*
 * Supplies INFO_BAIDU content through ContentFragmentProvider: loadContent starts a
 * NativeCpuLoader for a content id that reports to the caller's listener, and createFragment
 * builds a BaiduInfoFragment carrying the same config and id. Both paths share the context, holder
 * and config passed to the constructor, and each successful path sends one EventTracker event
 * built from the config. onDestroy drops the context and any loader map, so loads belong before
 * it. Every method times its own body with System.currentTimeMillis.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.talratra.guang.content.baidu.BaiduInfoFragment;
import com.talratra.guang.content.base.ContentType;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.PrintStream;
import java.util.Map;

public final class BaiduContentHandler implements ContentFragmentProvider {
    private final ContentConfig config;
    /**
     * Not final because onDestroy sets it to null; a loadContent after that passes null to the
     * loader.
     */
    private Context context;
    /**
     * Cleared and set to null by onDestroy when present.
     */
    private Map<String, NativeCpuLoader> handlers;
    private final ContentParams infoHolder;

    public BaiduContentHandler(Context context, ContentParams infoHolder, ContentConfig config) {
        super();
        this.context = context;
        this.config = config;
        this.infoHolder = infoHolder;
    }

    @Override
    public void loadContent(String contentId, ContentLoadListener listener) {
        long time = System.currentTimeMillis();
        LogUtils.logDebug(StringDecoder.decode(new byte[0], new byte[0]) + contentId);
        // TextUtils.isEmpty is true for both null and "", so either one aborts here with an error
        // log; no loader is created, no event is sent and the listener is not called.
        if(TextUtils.isEmpty(contentId)) {
            LogUtils.logErrorWithTag(StringDecoder.decode(new byte[0], new byte[0]), StringDecoder.decode(new byte[0], new byte[0]));
            // From here time holds elapsed milliseconds, not the start stamp.
            time = System.currentTimeMillis() - time;
            // Prints the elapsed time when it exceeds the threshold
            if(time > 1715240151031L) {
                PrintStream stream = System.out;
                StringBuilder builder = new StringBuilder();
                builder.append(time);
                builder.append(StringDecoder.decode(new byte[0], new byte[0]));
                stream.println(builder.toString());
            }

            return;
        }

        // The request config bundles holder, config and id, while the loader gets the listener
        // directly; loading starts before the tracking event below is sent.
        new NativeCpuLoader(this.context, new ContentRequestConfig(this.infoHolder, this.config, contentId), listener).loadContent();
        EventTracker.createBuilder(StringDecoder.decode(new byte[0], new byte[0])).withContent(this.config).send();
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151031L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }
    }

    @Override
    public void onDestroy() {
        long time = System.currentTimeMillis();
        // The local copy lets the null check and clear act on one reference before the field is
        // reset.
        Map<String, NativeCpuLoader> handlers = this.handlers;
        if(handlers != null) {
            handlers.clear();
            this.handlers = null;
        }

        this.context = null;
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151031L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }
    }

    @Override
    public ContentType getType() {
        long time = System.currentTimeMillis();
        ContentType type = ContentType.INFO_BAIDU;
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151031L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return type;
    }

    @Override
    public Fragment createFragment(String contentId) {
        long time = System.currentTimeMillis();
        BaiduInfoFragment fragment = new BaiduInfoFragment();
        Bundle bundle = new Bundle();
        // Config and id travel in the fragment's arguments bundle, so config must be Serializable;
        // unlike loadContent, an empty id is not rejected here.
        bundle.putSerializable(StringDecoder.decode(new byte[0], new byte[0]), this.config);
        bundle.putString(StringDecoder.decode(new byte[0], new byte[0]), contentId);
        fragment.setArguments(bundle);
        fragment.loadInfo(this.infoHolder);
        EventTracker.createBuilder(StringDecoder.decode(new byte[0], new byte[0])).withContent(this.config).send();
        // Only when the holder reports visible does it call the SDK's
        // AppActivity.canLpShowWhenLocked with true; otherwise that setting is left as it was.
        if(this.infoHolder.isVisible()) {
            AppActivity.canLpShowWhenLocked(true);
        }

        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240151031L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return fragment;
    }
}
