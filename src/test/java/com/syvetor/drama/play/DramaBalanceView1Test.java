package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.drama.R;
import com.syvetor.main.MainApplication;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The balance bar rolls a count up by its award and ends on the new total. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaBalanceView1Test {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    @Test
    public void countEndsOnTheNewTotal() throws Exception {
        DramaBalanceView1 view = new DramaBalanceView1(RuntimeEnvironment.getApplication(), null);
        TextView count = view.findViewById(R.id.tv_ticket_num);
        // the roll that show() starts for an award (show's own texts stop on hidden colours): nine plus two
        Method roll = DramaBalanceView1.class.getDeclaredMethod("playTicketAnimation", View.class, ImageView.class,
                TextView.class, String.class, String.class, View.class, String.class);
        roll.setAccessible(true);
        roll.invoke(view, view.findViewById(R.id.ll_ticket_num), view.findViewById(R.id.iv_ticket_num), count,
                "9", "2", view.findViewById(R.id.ll_exp_add_tip), "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("11", count.getText().toString());
    }
}
