/*
 * Builds a content request config from params that carry a reader text size, and checks which font
 * size comes out. The helper fixes every other input, so only the size varies between the checks.
 */
package unnamed;

import org.robolectric.annotation.Config;
import android.app.Application;

import static org.junit.Assert.assertEquals;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.talratra.guang.content.base.info.InfoTextSize;
import com.talratra.guang.content.base.model.ContentConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news request's settings carry the reader's text size to the content page: small and large pass
 * through, any other size asks for the regular one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentRequestConfigTest {

    /**
     * Wraps one size in params for the "news" channel, passes them with an empty ContentConfig and
     * "1", and reads back the font size the config chose.
     */
    private static CpuLpFontSize fontSizeFor(InfoTextSize size) {
        ContentParams params = ContentParams.builder("news").setTextSize(size).build();
        return new ContentRequestConfig(params, new ContentConfig(), "1").getFontSize();
    }

    @Test
    public void textSizeIsCarriedToTheContentPage() {
        assertEquals(CpuLpFontSize.SMALL, fontSizeFor(InfoTextSize.SMALL));
        assertEquals(CpuLpFontSize.LARGE, fontSizeFor(InfoTextSize.LARGE));
        // NORMAL has no same-named font constant and must come out as REGULAR, not as SMALL or
        // LARGE.
        assertEquals(CpuLpFontSize.REGULAR, fontSizeFor(InfoTextSize.NORMAL));
    }
}
