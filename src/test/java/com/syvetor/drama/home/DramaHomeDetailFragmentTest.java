/*
 * Shows a category page inside a plain activity and hands it the heat lists of two categories. It
 * then reads the titles the recycler view bound, to check that only the page's own category is
 * listed, in input order. The list is set before the commit and the looper is idled after it, so
 * the adapter has laid out its first rows by the time title looks them up.
 */
package com.syvetor.drama.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import unnamed.DramaCategory;
import unnamed.DramaEpisodeInfo;
import unnamed.DramaItem;
import com.syvetor.main.MainApplication;

/** Home: a category page lists the dramas of its own category from the heat lists the home page hands it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DramaHomeDetailFragmentTest {

    @Before
    public void setUp() {
        // what the app's start does for the stores and the app plugin (AppHelper's application)
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    /**
     * Builds a category whose items carry its name in both typeName and type, so a match on either
     * field finds them. Each title doubles as the description.
     */
    private static DramaCategory category(String name, String... titles) {
        DramaCategory category = new DramaCategory();
        category.typeName = name;
        for (String title : titles) {
            DramaItem item = new DramaItem();
            item.gzType = 1; // no tip label (the labels' colours are hidden texts)
            item.gzdpDrama = new DramaEpisodeInfo();
            item.gzdpDrama.title = title;
            item.gzdpDrama.description = title;
            item.gzdpDrama.type = name;
            category.dramaList.add(item);
        }
        return category;
    }

    @Test
    public void categoryPageListsItsDramas() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The page is created for "Love", which should pick the second of the two categories given
        // below.
        DramaHomeDetailFragment page = DramaHomeDetailFragment.Companion.newInstance("Love");
        // War comes first, so a page that took the first category, or every category, would show
        // "Front" at position 0 and fail.
        page.setDramaList(Arrays.asList(category("War", "Front"), category("Love", "First Love", "Love Letter")));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = page.requireView().findViewById(R.id.recycler_view);
        assertEquals("First Love", title(list, 0));
        assertEquals("Love Letter", title(list, 1));
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row not yet laid out, and that null would
     * throw here.
     */
    private static String title(RecyclerView list, int position) {
        TextView title = list.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.drama_holder_title_tv);
        return title.getText().toString();
    }
}
