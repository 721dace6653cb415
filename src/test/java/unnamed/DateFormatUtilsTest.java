/*
 * Checks that DateFormatUtils.formatDateInLocale writes the month name of the epoch date in the
 * locale passed in. The expected text comes from SimpleDateFormat, first for the US and then for
 * Germany.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateFormatUtilsTest {

    // the same pattern asked for in a second locale is written in that locale
    @Test
    public void samePatternFollowsTheLocaleAskedFor() {
        Date date = new Date(0L);
        assertEquals(new SimpleDateFormat("MMMM", Locale.US).format(date),
                DateFormatUtils.formatDateInLocale(date, "MMMM", Locale.US));
        // Asking again with the same pattern but a different locale catches a formatter cached by
        // pattern alone from the US call.
        assertEquals(new SimpleDateFormat("MMMM", Locale.GERMANY).format(date),
                DateFormatUtils.formatDateInLocale(date, "MMMM", Locale.GERMANY));
    }
}
