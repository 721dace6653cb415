package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.talratra.guang.adsource.baidusource.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A Baidu feed ad's bottom button (the body slot) reads the action text, as the other Baidu native ads do. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduNativeAd4Test {

    @Test
    public void bodyIsTheActionText() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        BaiduNativeAd4 ad = new BaiduNativeAd4(app, new XAdNativeResponse(), null);

        assertEquals(app.getString(R.string.baidu_ad_btn_ad_detail), ad.getBody());
        assertEquals("", ad.getCallToAction());
    }
}
