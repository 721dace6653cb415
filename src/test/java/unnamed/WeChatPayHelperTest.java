/*
 * Robolectric test of WeChatPayHelper.startWeChatPay on a bare Robolectric device. It collects
 * every result the callback gets. Right after the call, without running the looper, it expects
 * exactly one failure with code 3 and no callback left in PayManager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A WeChat payment on a device without a WeChat that can pay: the order is not sent and the caller is told
 * it failed (code 3), so it stays unpaid; no payment is left waiting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeChatPayHelperTest {

    @Test
    public void paymentWithoutWeChatEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Pair<Integer, String>> results = new ArrayList<>();

        // No looper is idled after this call, so the result must be delivered before
        // startWeChatPay returns; a result posted for later would leave results empty.
        WeChatPayHelper.startWeChatPay(activity, new PayOrder(), results::add);

        assertEquals(1, results.size());
        assertEquals(3, (int) results.get(0).first);
        // A callback still held by PayManager would mean a payment waiting for an answer that
        // never comes.
        assertNull(PayManager.getInstance().getCallback());
    }
}
