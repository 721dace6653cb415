/*
 * Checks that CenterCropRoundedTransformation objects with radii 4 and 16 are unequal and add
 * different bytes to a disk cache key, so a bitmap cached for one radius is never reused for the
 * other.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CenterCropRoundedTransformationTest {

    // two radii are two cache entries in memory and on disk
    @Test
    public void differentRadiiAreDifferentKeys() throws Exception {
        CenterCropRoundedTransformation small = new CenterCropRoundedTransformation(4);
        CenterCropRoundedTransformation large = new CenterCropRoundedTransformation(16);
        assertNotEquals(small, large);
        // Each transformation writes into its own SHA-256 digest, so comparing the finished
        // digests compares exactly what each one wrote.
        MessageDigest smallKey = MessageDigest.getInstance("SHA-256");
        MessageDigest largeKey = MessageDigest.getInstance("SHA-256");
        small.updateDiskCacheKey(smallKey);
        large.updateDiskCacheKey(largeKey);
        assertFalse(Arrays.equals(smallKey.digest(), largeKey.digest()));
    }
}
