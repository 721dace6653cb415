/*
 * Drives native ad styles with TestAd, an AdData2 with fixed texts and its own TextView. Its
 * listener is a dynamic proxy that writes every callback name into calls. The first test binds an
 * ad to NativeAdTemplate and checks the views, the holder and the attachment. The second closes a
 * NativeAdViewHolder2, and the third checks that a click notice arrives through the main looper.
 */
package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talratra.guang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A native ad handed to a style renderer: its texts fill the style's views, its own view goes into the
 * banner container, the ad learns its holder and is attached once; the close button ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeAdRenderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The proxy listener fills this in call order. JUnit makes a new test instance for each test,
     * so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * An inner class, so the proxy can reach calls and the view can use the test's context.
     */
    private class TestAd extends AdData2<Object> {
        /**
         * Counts onAttachViews calls, so the test can show the attachment happens exactly once.
         */
        int attached;
        final View adView = new TextView(context);

        /**
         * Every AdListener2 method is recorded by name and returns null.
         */
        TestAd() {
            super(new Object(), (AdListener2) Proxy.newProxyInstance(AdListener2.class.getClassLoader(),
                    new Class<?>[]{AdListener2.class}, (proxy, method, args) -> {
                        calls.add(method.getName());
                        return null;
                    }));
        }

        /**
         * The title is null while the headline is set; the first test shows that the name view
         * takes the headline.
         */
        @Override public String getTitle() { return null; }
        @Override public String getSubtitle() { return "subtitle"; }
        @Override public String getBody() { return "body"; }
        @Override public String getCallToAction() { return "open"; }
        @Override public String getButtonText() { return "open"; }
        @Override public int getIconRes() { return 0; }
        @Override public List<String> getTags() { return null; }
        @Override public void render() { }
        @Override public boolean isAvailable() { return true; }
        @Override public View getAdView() { return adView; }
        @Override public String getHeadline() { return "headline"; }

        @Override
        public void onAttachViews(ViewGroup container, List<View> views) {
            attached++;
        }
    }

    @Test
    public void bindsAdToStyleViewsAndAttachesItOnce() {
        // The style is built on a detached FrameLayout parent, and nothing is added to that parent
        // here.
        NativeAdTemplate style = new NativeAdTemplate(context, new FrameLayout(context));
        TestAd ad = new TestAd();

        style.setNativeDate(ad);
        // Advances the paused main looper by one second, which runs anything the binding posted or
        // delayed before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertSame(style, ad.holder);
        // The headline lands in tv_ad_icon_name and the subtitle in tv_ad_title.
        assertEquals("headline", ((TextView) style.rootView.findViewById(R.id.tv_ad_icon_name)).getText().toString());
        assertEquals("subtitle", ((TextView) style.rootView.findViewById(R.id.tv_ad_title)).getText().toString());
        // The ad's own view must now be a direct child of the banner container.
        assertSame(style.getBannerContainer(), ad.adView.getParent());
        assertEquals(1, ad.attached);
    }

    @Test
    public void closeButtonRemovesAdAndReportsClosed() {
        FrameLayout parent = new FrameLayout(context);
        NativeAdViewHolder2 style = new NativeAdViewHolder2(context, parent);
        // The root view needs a parent, so its removal shows up as a null parent.
        parent.addView(style.rootView);
        style.setNativeDate(new TestAd());

        style.getCloseButton().performClick();

        assertNull(style.rootView.getParent());
        // Counting onAdClosed instead of comparing the whole list lets other listener calls made
        // during binding pass.
        assertEquals(1, calls.stream().filter("onAdClosed"::equals).count());
    }

    @Test
    public void clickIsReportedOnMainThread() {
        TestAd ad = new TestAd();

        // The idle below runs what postClickNotify left on the main looper; onAdClicked must then
        // be the only listener call.
        ad.postClickNotify();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("onAdClicked"), calls);
    }
}
