package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;

import com.syvetor.drama.play.inner.BaseVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Audio focus given up is asked for again when playback wants it anew (the hidden service name answers the audio service).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioFocusHelperTest {

    @Test
    public void focusIsAskedForAgainAfterItWasGivenUp() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        Context context = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Object getSystemService(String name) {
                return name.isEmpty() ? audio : super.getSystemService(name);
            }
        };
        AudioFocusHelper helper = new AudioFocusHelper(new BaseVideoView(context));

        helper.requestFocus();
        Object first = shadowOf(audio).getLastAudioFocusRequest();
        helper.abandonFocus();
        helper.requestFocus();

        assertNotSame(first, shadowOf(audio).getLastAudioFocusRequest());
    }
}
