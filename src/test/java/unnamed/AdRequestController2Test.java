/*
 * Calls AdRequestController2.onLoadResult with no page and checks that the request record, made
 * active beforehand, ends up inactive. Reporting is turned on by putting a config with reportKey
 * true into AppManager's static appConfig through reflection. The old value is put back in a
 * finally block, so later tests see it unchanged.
 */
package unnamed;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * A position's request report: a load result with no page still closes the report as a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRequestController2Test {

    @Test
    public void loadResultWithoutPageIsReportedAsFailure() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        // The application and the answer to the service lookup are set up before the controller is
        // built.
        AdController2Test.answerHiddenService(Context.ACTIVITY_SERVICE);
        Field config = AppManager.class.getDeclaredField("appConfig");
        config.setAccessible(true);
        Object before = config.get(null);
        config.set(null, SdkConfig2.builder().reportKey(true).build());
        AdRequestController2 controller = new AdRequestController2("1001");
        Field info = AdRequestController2.class.getDeclaredField("requestInfo");
        info.setAccessible(true);
        // The private requestInfo field holds the ApiError used as this request's record. Giving
        // it a hint and making it active stands for an open request.
        ApiError requestInfo = (ApiError) info.get(controller);
        requestInfo.setHint("req-1");
        requestInfo.setActive(true);

        try {
            // A new AdSlotManager for the same id, with null for both remaining arguments, gives a
            // load result that has no page.
            controller.onLoadResult(new AdSlotManager(RuntimeEnvironment.getApplication(), new StringHolder("1001")), null, null);
        } finally {
            // Restored even if onLoadResult throws, so the reporting config does not leak into
            // other tests.
            config.set(null, before);
        }

        assertFalse(requestInfo.isActive());
    }
}
