/*
 * Checks that BaseViewHolder records one SensorsDataAPI event each time it is bound to a new item
 * that is fully in view. The check counts the tracked events before and after each step. A one-row
 * RecyclerView is laid out in a real activity. notifyDataSetChanged then binds the same holder
 * again at position 0, but to a different DramaItem.
 */
package com.syvetor.drama.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.main.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DramaItem;

/** A list's holder tracks the show of each item bound to it once it is fully in view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseViewHolderTest {

    @Test
    public void aHolderBoundToAnotherItemTracksThatItemsShow() {
        // The app's storage and plugins are set up before any holder binds or tracks.
        MainApplication.initStorageAndPlugins(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DramaItem[] items = {new DramaItem()};
        RecyclerView list = new RecyclerView(activity);
        // With animations off, a single idle of the looper is enough for layout and rebinding to
        // finish.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<BaseViewHolder>() {
            @NonNull
            @Override
            public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(activity);
                // A fixed 100 px row in a match-parent list fits wholly on screen, which is the
                // condition for tracking.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                BaseViewHolder holder = new BaseViewHolder(row);
                // Each holder is given the list it sits in, since its visibility check is made
                // against that list.
                holder.setRecyclerView(list);
                return holder;
            }

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                holder.onBind(items[position], position);
            }

            @Override
            public int getItemCount() {
                return items.length;
            }
        });
        // Counting from the current size ignores any events already tracked during setup.
        int before = SensorsDataAPI.sharedInstance().getTrackedEvents().size();
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // The first bind and layout add exactly one event.
        assertEquals(before + 1, SensorsDataAPI.sharedInstance().getTrackedEvents().size());

        items[0] = new DramaItem();   // the list's item changes; the same holder is bound to the new one
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        // The same holder at the same position tracks again because the bound item is new, not
        // because the position changed.
        assertEquals(before + 2, SensorsDataAPI.sharedInstance().getTrackedEvents().size());
    }
}
