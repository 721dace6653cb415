/*
 * Checks that a type-2 VideoShowBean placed in ListVideoAdapter gets the info-ad holder type. The
 * item goes straight into the adapter's videoList before the adapter is attached to a
 * RecyclerView. The list is then measured and laid out at 720 by 1280 so that position 0 is bound,
 * and its holder's view type is read.
 */
package com.syvetor.drama.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListVideoAdapterTest {

    @Before
    public void setUp() {
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
    }

    // A group from the server may hold info-ad items (type 2 or 3): the feed lays them out in a holder of their own.
    @Test
    public void infoAdItemGetsAHolder() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ListVideoAdapter adapter = new ListVideoAdapter(activity, new VideoInitBean());
        VideoShowBean ad = new VideoShowBean();
        ad.setType(2);
        // Adding before setAdapter means no change notification is needed; the list reads the
        // count when it first lays out.
        adapter.videoList.add(ad);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Measuring and laying out by hand binds the holder during the test itself; 1280 pixels is
        // far taller than one row needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        // This returns null for positions that have not been laid out, which is why it is checked
        // for null before its type.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        assertEquals(ListVideoAdapter.VIEW_TYPE_INFO_AD, holder.getItemViewType());
    }
}
