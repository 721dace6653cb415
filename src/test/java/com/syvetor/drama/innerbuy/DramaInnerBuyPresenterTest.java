/*
 * Tests DramaInnerBuyPresenter through a Page that records the InnerBuyView answers it receives.
 * One test pays for goods inside a live activity and expects exactly one failed order answer after
 * the looper is idled. The other feeds CarouselDramaCallback four dramas, one of them marked as
 * centre, and checks the single centre position reported.
 */
package com.syvetor.drama.innerbuy;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import java.util.Arrays;

import unnamed.DramaEpisodeInfo;
import unnamed.DramaItem;
import unnamed.InnerBuyView;
import unnamed.UserInfo3;

/** The purchase: paying for goods goes to the pay service, which answers unpaid, and the page hears it failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaInnerBuyPresenterTest {

    /**
     * Page stores the success flag of each order answer and each reported centre position; goods
     * lists are ignored.
     */
    static class Page implements InnerBuyView {
        final List<Boolean> orderResults = new ArrayList<>();
        final List<Integer> centers = new ArrayList<>();

        @Override
        public void carouselDramasCallback(List<DramaItem> dramaItemList, int centerPosition) {
            centers.add(centerPosition);
        }

        @Override
        public void goodsListCallback(List<UserInfo3.MemberInfo.MemberGoodsConfig> goodsList) {
        }

        @Override
        public void orderWithCommodityCallback(boolean success, String value) {
            orderResults.add(success);
        }
    }

    @Test
    public void purchaseEndsUnpaid() {
        // try-with-resources closes the activity controller when the test ends, pass or fail.
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class)) {
            Activity activity = controller.setup().get();
            Page page = new Page();
            DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(page);

            // Idling afterwards delivers the pay service's answer, which reaches the page through
            // orderWithCommodityCallback.
            presenter.payForGoods(activity, "goods-1", 1);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, page.orderResults.size());
            // One answer with success false: the purchase ended unpaid and the page was told once.
            assertEquals(Boolean.FALSE, page.orderResults.get(0));
        }
    }

    @Test
    public void carouselCentresTheDramaMarkedCenterInThePaddedList() {
        List<UserInfo3.ConfigInfo.RecommendDramaConfig> configs = new ArrayList<>();
        List<DramaItem> dramas = new ArrayList<>();
        for (String id : Arrays.asList("1", "2", "3", "4")) {
            UserInfo3.ConfigInfo.RecommendDramaConfig config = new UserInfo3.ConfigInfo.RecommendDramaConfig();
            config.id = id;
            config.dramaName = "Drama " + id;
            // Only drama 3 is marked as centre.
            config.center = "3".equals(id) ? 1 : 0;
            configs.add(config);
            DramaItem drama = new DramaItem();
            drama.gzdpDrama = new DramaEpisodeInfo();
            drama.gzdpDrama.dramaId = id;
            drama.gzdpDrama.title = "Drama " + id;
            dramas.add(drama);
        }
        Page page = new Page();
        DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(page);

        // The padded list starts at the centre drama and repeats all four, so drama 3 appears at 0
        // and again at 4. The reported centre is its second occurrence, and the callback reports
        // it exactly once.
        new CarouselDramaCallback(configs, 0, Arrays.asList("1", "2", "3", "4"), presenter).invoke(dramas);

        // padded list: 3, 4, 1, 2, 3, 4, 1, 2 -> the original third drama sits at 4
        assertEquals(Arrays.asList(4), page.centers);
    }
}
