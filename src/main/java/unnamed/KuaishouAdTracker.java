/*
 * Extends the shared platform loader with two pieces of logging. One is an error-level status line
 * that identifies the ad by position, id and source. The other is an info entry written after the
 * base load has run. Both read fields that the superclass constructor sets up.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class KuaishouAdTracker extends PlatformAdLoader {
    public KuaishouAdTracker(Context context, AdBaseController adBaseController, PositionConfigBean.PositionConfigItem positionItem, AdListener2 iAdListener, AdCallback3 adSession, String dspAdId) {
        super(context, adBaseController, positionItem, iAdListener, adSession, dspAdId);
    }

    @Override
    public void logStatus(String status) {
        String displayName;
        String adSourceName = this.sourceName;
        // The platform name stands in as the display name when the source name is empty or equals
        // the decoded comparison string, so the status line still names where the ad came from.
        if (TextUtils.isEmpty(adSourceName) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adSourceName)) {
            displayName = this.adPlatform;
        } else {
            displayName = adSourceName;
        }
        String value = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), KuaishouAdTracker.class.getSimpleName(), this.positionId, this.adId, displayName);
        AppLog.error(this.logTag, value);
    }

    @Override
    public void doLoad() {
        // The base load runs first, and the logging that follows only reports the source name.
        super.doLoad();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceName);
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adPlatform + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
