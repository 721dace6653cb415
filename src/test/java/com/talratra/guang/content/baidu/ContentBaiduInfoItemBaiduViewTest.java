/*
 * Builds a Baidu news item view from a fake IBasicCPUData and checks which image views it shows,
 * then checks that a click on the wrapped item reaches the data's handleClick. Each fake is a
 * dynamic proxy. The view tests answer only the type, the two image lists and the thumbnail, and
 * give every other getter a default. The click test records the name of every method called on its
 * proxy.
 */
package com.talratra.guang.content.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.syvetor.main.MainApplication;
import com.talratra.guang.content.R;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.BaiduContentInfo;
import unnamed.ContentInfoWrapper;
import unnamed.EventReporter6;

/** A news item of the baidu feed shows the pictures the item has, and a tap on it goes to the content SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentBaiduInfoItemBaiduViewTest {

    @Test
    public void threeSmallImagesShowInARowOfThree() {
        // Three small URLs and one big URL: the row's left and right images must show, and the big
        // image must not.
        ContentBaiduInfoItemBaiduView view = bind(Arrays.asList("s1", "s2", "s3"), Collections.singletonList("b1"), null);

        assertEquals(View.VISIBLE, view.findViewById(R.id.content_sdk_layout_item_baidu_iv_left).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.content_sdk_layout_item_baidu_iv_right).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.content_sdk_layout_item_baidu_iv_big).getVisibility());
    }

    @Test
    public void anItemWithoutImageListsShowsItsThumbnail() {
        // Both image lists are null and only a thumbnail is given, so the big image view must be
        // the one shown.
        ContentBaiduInfoItemBaiduView view = bind(null, null, "thumb");

        assertEquals(View.VISIBLE, view.findViewById(R.id.content_sdk_layout_item_baidu_iv_big).getVisibility());
    }

    @Test
    public void tappingAnItemHandsTheClickToTheContentSdk() {
        // Sets up storage and plugins on the test application before the click runs.
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
        // the tap's statistics event stops at the filter that the start binds
        EventReporter6.getInstance(RuntimeEnvironment.getApplication()).bindActivityCallbacks((name, params) -> true);
        List<String> calls = new ArrayList<>();
        // Every call is recorded and answered with null, because add always returns true. If the
        // click calls a method with a primitive return, it throws NullPointerException, so the
        // test holds only while the click avoids such calls.
        IBasicCPUData data = (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        new ContentInfoWrapper(new BaiduContentInfo(data)).onClick(new View(RuntimeEnvironment.getApplication()));

        // Checks only that handleClick was called at some point, not its arguments or how often.
        assertTrue(calls.contains("handleClick"));
    }

    /**
     * Any of the three arguments may be null; the view's binding code decides what a null list
     * means.
     */
    private static ContentBaiduInfoItemBaiduView bind(List<String> small, List<String> images, String thumb) {
        Application app = RuntimeEnvironment.getApplication();
        // The view asks for its inflater under a hidden name: hand it over under that name.
        shadowOf(app).setSystemService("", LayoutInflater.from(app));
        // These answers decide which image layout the view picks; the three tests differ only in
        // them.
        IBasicCPUData data = (IBasicCPUData) Proxy.newProxyInstance(IBasicCPUData.class.getClassLoader(),
                new Class<?>[]{IBasicCPUData.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getType": return "news";
                        case "getSmallImageUrls": return small;
                        case "getImageUrls": return images;
                        case "getThumbUrl": return thumb;
                        default: break;
                    }
                    Class<?> type = method.getReturnType();
                    // Primitive getters need a non-null answer, or the proxy throws when unboxing.
                    // Only int, double and boolean are covered, so a long or float getter would
                    // still fail.
                    return type == int.class ? 0 : type == double.class ? 0d : type == boolean.class ? false : null;
                });
        ContentBaiduInfoItemBaiduView view = new ContentBaiduInfoItemBaiduView(app);
        // Wraps the data the same way the click test does, so both paths see the same item type.
        view.bindItem(new ContentInfoWrapper(new BaiduContentInfo(data)));
        return view;
    }
}
