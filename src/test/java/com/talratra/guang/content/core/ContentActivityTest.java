/*
 * Starts ContentActivity with Robolectric and no content id, then reads its views by id. One test
 * drives the back button. The other calls the private showContent by reflection with a config the
 * page does not handle.
 */
package com.talratra.guang.content.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The content page: opened without a content id it shows its title bar, loads nothing, and its back button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentActivityTest {

    @Test
    public void backButtonClosesThePage() {
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before any lookup.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();

        View loading = activity.findViewById(R.id.content_sdk_content_layout_loading);
        View error = activity.findViewById(R.id.content_sdk_content_layout_error);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        ViewGroup actionBar = activity.findViewById(R.id.content_sdk_content_layout_actionbar);
        // Takes the action bar's first child as the back button, so this depends on the child
        // order in the layout.
        actionBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void configOfAnUnknownTypeShowsTheErrorView() throws Exception {
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class).setup().get();
        // Type "novel" with platform "other" is the pairing this test expects to be rejected.
        ContentConfig config = new ContentConfig();
        config.type = "novel";
        config.platform = "other";

        Method showContent = ContentActivity.class.getDeclaredMethod("showContent", ContentConfig.class);
        // showContent is not public, so reflection must unlock it before invoke.
        showContent.setAccessible(true);
        showContent.invoke(activity, config);

        // After a rejected config, the loading view is hidden and the error view takes its place.
        assertEquals(View.GONE, activity.findViewById(R.id.content_sdk_content_layout_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_sdk_content_layout_error).getVisibility());
    }
}
