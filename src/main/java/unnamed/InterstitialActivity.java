package unnamed;

import android.app.Activity;

/**
 * Base of the host's interstitial page, whose class the SDK configuration ({@link SdkConfig2}) names.
 */
public abstract class InterstitialActivity extends Activity {
}
