/*
 * Pairs the purchase presenter with a stub InnerBuyView that records only order results. The test
 * asks the presenter to pay for a goods id from a live activity, then drains the main looper so
 * the answer arrives. It expects exactly one order callback, and that callback must report
 * failure.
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

import unnamed.DramaItem;
import unnamed.InnerBuyView;
import unnamed.UserInfo3;

/** The purchase: paying for goods goes to the pay service, which answers unpaid, and the page hears it failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaInnerBuyPresenterTest {

    /**
     * Stub view: the carousel and goods callbacks do nothing, and each order callback appends its
     * success flag. The list's size therefore counts the callbacks and its entries give their
     * outcomes.
     */
    static class Page implements InnerBuyView {
        final List<Boolean> orderResults = new ArrayList<>();

        @Override
        public void carouselDramasCallback(List<DramaItem> dramaItemList, int centerPosition) {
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
        // try-with-resources closes the controller after the checks, even on failure.
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class)) {
            Activity activity = controller.setup().get();
            Page page = new Page();
            DramaInnerBuyPresenter presenter = new DramaInnerBuyPresenter(page);

            // Uses the activity the controller set up, so the presenter works from a live
            // activity.
            presenter.payForGoods(activity, "goods-1", 1);
            // Without this idle, a result posted to the main looper would not yet be in
            // orderResults.
            shadowOf(Looper.getMainLooper()).idle();

            // Exactly one callback: a repeated or a missing answer both fail here.
            assertEquals(1, page.orderResults.size());
            assertEquals(Boolean.FALSE, page.orderResults.get(0));
        }
    }
}
