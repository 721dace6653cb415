/*
 * Builds a content item with tube data and converts it through the loader's companion
 * toDramaEpisode. It stores the result on a DramaItem and checks that the item's getters read the
 * converted episode back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.hh.pangle.loader.DramaKSLoader;
import com.kwad.sdk.api.KsContentPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A kuaishou drama as the content page hands it over: the drama item answers its episode count, the episode
 * being played and the drama's id from what the loader took from the page's tube data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaItemTest {

    @Test
    public void kuaishouDramaAnswersWhatTheLoaderTookFromThePage() {
        KsContentPage.ContentItem item = new KsContentPage.ContentItem();
        item.tubeData = new KsContentPage.TubeData();
        // Id, current episode and total are all different (42, 3, 80), so a swapped field in the
        // conversion would fail an assertion.
        item.tubeData.tubeId = 42L;
        item.tubeData.episodeNumber = 3;
        item.tubeData.totalEpisodeCount = 80;
        DramaItem drama = new DramaItem();
        drama.gzKsDrama = DramaKSLoader.Companion.toDramaEpisode(item);

        assertEquals(80, drama.getEpisodeTotal());
        assertEquals(3, drama.getCurrentEpisode());
        // The long id 42 comes back as the string "42", so the id becomes text somewhere between
        // the page data and the getter.
        assertEquals("42", drama.getDramaId());
    }
}
