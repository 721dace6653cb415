/*
 * Checks that a DiskCacheFile, built once the test application is held, can hand out the files for
 * keys b and c without losing the file it gave out earlier for key a.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheFileTest {

    // asking where a second entry goes keeps the first entry's file
    @Test
    public void gettingAFileKeepsTheFilesCachedBefore() throws Exception {
        // Set first, so the cache is only built and asked for files once the holder has the test
        // application.
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        DiskCacheFile cache = new DiskCacheFile();
        File first = cache.getResourceFile(() -> "a");
        // createNewFile gives true only if no such file existed, so the cache gave a fresh path
        // and the exists check below sees a file this test made.
        assertTrue(first.createNewFile());

        cache.getResourceFile(() -> "b");
        // A temp file request as well, so neither kind of lookup may clear the earlier entry.
        cache.getTempFile(() -> "c");

        assertTrue(first.exists());
    }
}
