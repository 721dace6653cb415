/*
 * Checks that AudioFocusHelper makes a new audio focus request after it has given focus up. The
 * test compares the last request that the shadow AudioManager recorded before and after. The
 * AudioManager is registered under the service name the helper looks up, so that lookup resolves.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
        shadowOf(app).setSystemService("", audio);
        AudioFocusHelper helper = new AudioFocusHelper(new BaseVideoView(app));

        helper.requestFocus();
        Object first = shadowOf(audio).getLastAudioFocusRequest();
        helper.abandonFocus();
        helper.requestFocus();

        // This passes only if the second requestFocus sent a new request object; reusing the first
        // one would leave the same reference recorded.
        assertNotSame(first, shadowOf(audio).getLastAudioFocusRequest());
    }
}
