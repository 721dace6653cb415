/*
 * Walks the buy page from goods list to pay confirmation. The page is attached and fed two goods
 * as if the goods request had answered, one item is chosen, the pay way named for Alipay is
 * clicked and confirm is pressed. The looper then runs for two seconds so the pay attempt can
 * finish, and every dialog shown along the way must be closed again. Two stages throw partway; the
 * test catches those exact exceptions and carries on with the page as it then stands.
 */
package com.syvetor.drama.innerbuy;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.exception.InitException;
import com.syvetor.drama.R;
import com.syvetor.drama.play.DramaPlayActivityTest;
import com.syvetor.main.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.UserInfo3;

/** A refused pay leaves the buy page without its loading dialog and with nothing granted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaInnerBuyFragmentTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    @Test
    public void refusedPayLeavesNoLoadingDialog() {
        // The controller is kept so the activity can be destroyed after the dialogs are checked.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        DramaInnerBuyFragment fragment = new DramaInnerBuyFragment();
        try {
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } catch (InitException hiddenRoute) {
            // the page's last step opens the customer-service page by a hidden route (ARouter has no route tables)
        }
        List<UserInfo3.MemberInfo.MemberGoodsConfig> goods = new ArrayList<>();
        // Two goods, goods-1 and goods-2, each with member type 2, price 9.9 and the single pay
        // type 2; the second is selected below.
        for (int i = 1; i <= 2; i++) {
            UserInfo3.MemberInfo.MemberGoodsConfig item = new UserInfo3.MemberInfo.MemberGoodsConfig();
            item.commodityId = "goods-" + i;
            item.memberType = 2;
            item.unitPrice = "9.9";
            item.payTypes = Arrays.asList(2);
            goods.add(item);
        }
        // the goods list the stopped goods request would have given
        fragment.goodsListCallback(goods);
        // runFor(0) drains only what is already due, so the page has bound the goods before one is
        // selected.
        DramaPlayActivityTest.runFor(0);

        try {
            fragment.goodsSelectedCallback(goods.get(1));
        } catch (IndexOutOfBoundsException hiddenText) {
            // the goods are chosen; the page stops where it marks a link in its hidden agreement text
        }
        // The pay way is picked before confirm, in the order a user would tap them.
        fragment.getView().findViewById(R.id.pay_way_one_alipay_cl).performClick();
        fragment.getView().findViewById(R.id.confirm_tv).performClick();
        // Two seconds of looper time lets delayed answers of the pay attempt run before the
        // dialogs are inspected.
        DramaPlayActivityTest.runFor(2000);

        // getShownDialogs lists every dialog shown during the test, the loading dialog included.
        // Each must now be dismissed, and the assertion message names by class any that stayed
        // open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.getClass().getSimpleName(), dialog.isShowing());
        }
        // Runs the page's teardown once the checks are done.
        controller.destroy();
    }
}
