/*
 * Checks that FileUtils4.writeTextOverwrite returns true when it writes the text to note.txt for
 * the test application.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtils4Test {

    @Test
    public void successfulWriteIsReportedAsSuccess() {
        // Only the returned boolean is checked; the file's content is not read back.
        assertTrue(FileUtils4.writeTextOverwrite(RuntimeEnvironment.getApplication(), "note.txt", "text"));
    }
}
