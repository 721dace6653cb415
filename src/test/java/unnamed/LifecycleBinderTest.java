/*
 * Binds an AutoUnregisterLifeObserver subclass to a set-up FragmentActivity through
 * LifecycleBinder.bind and captures the lifecycle handed to its setLifecycle. That lifecycle must
 * be the very object the activity itself exposes.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An auto-unregistering observer bound to an activity is given the lifecycle it removes itself from at destroy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LifecycleBinderTest {

    @Test
    public void autoUnregisterObserverIsGivenTheFragmentActivityLifecycle() {
        // setup() runs the activity through create, start and resume, so its lifecycle is live
        // when the observer is bound.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Lifecycle[] given = new Lifecycle[1];

        LifecycleBinder.bind(activity, new AutoUnregisterLifeObserver() {
            @Override
            public void setLifecycle(Lifecycle lifecycle) {
                // The super call keeps the observer's own handling of the lifecycle; the override
                // only adds the capture.
                super.setLifecycle(lifecycle);
                given[0] = lifecycle;
            }
        });

        // assertSame checks identity, so any other Lifecycle object fails, even one in the same
        // state.
        assertSame(activity.getLifecycle(), given[0]);
    }
}
