/*
 * Builds the red packet view directly from the application context with no attributes. It hands
 * the view a bean whose progress is 2 of 5 with status 1, and checks that start makes the view
 * visible and writes the progress text.
 */
package com.syvetor.drama.play;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.syvetor.drama.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.RedpackProgressBean;
import com.syvetor.main.MainApplication;

/** The progress red packet on the play page shows how far it is filled once the page hands it its state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoubleItRedEnvelopeViewTest {

    @Before
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        MainApplication.initStorageAndPlugins(app);
    }

    @Test
    public void progressRedPacketShowsHowFarItIsFilled() {
        // A null AttributeSet builds the view as if from code, with default attributes only.
        DoubleItRedEnvelopeView view = new DoubleItRedEnvelopeView(RuntimeEnvironment.getApplication(), null);
        RedpackProgressBean.ProgressInfo progress = new RedpackProgressBean.ProgressInfo();
        progress.setMaxProgress(5);
        progress.setCurrentProgress(2);
        progress.setStatus(1);
        RedpackProgressBean bean = new RedpackProgressBean();
        bean.setBalanceInfo(progress);

        // The progress info travels inside the bean as its balance info, and start reads it from
        // there.
        view.start(bean);

        assertEquals(View.VISIBLE, view.getVisibility());
        // The text is current then max with a slash between them: 2 and 5 give "2/5".
        assertEquals("2/5", ((TextView) view.findViewById(R.id.tv_circle)).getText().toString());
    }
}
