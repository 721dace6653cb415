/*
 * Registers a content provider whose every query gives a cursor with a _data column and no rows,
 * and checks that PlayerUtils2.getPathFromUri answers null for a content URI under that provider's
 * authority.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerUtils2Test {

    @Test
    public void uriWithNoRowsGivesNoPath() {
        Robolectric.buildContentProvider(EmptyProvider.class).create("empty");
        assertNull(PlayerUtils2.getPathFromUri(RuntimeEnvironment.getApplication(), Uri.parse("content://empty/video")));
    }

    public static class EmptyProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The column exists but there are no rows, so a path lookup has nothing to read.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return new MatrixCursor(new String[]{"_data"}); }
        /**
         * The remaining methods give null or 0 and change nothing.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
