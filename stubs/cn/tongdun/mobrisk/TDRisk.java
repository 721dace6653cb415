// Stand-in for the tongdun risk SDK's TDRisk: keeps the options it is given; no device token is available,
// so getBlackBox answers an empty string (the callback on the main thread).
package cn.tongdun.mobrisk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TDRisk {
    public static final String COUNTRY_CN = "cn";

    private static volatile Builder options;

    private TDRisk() {
    }

    public static void initWithOptions(Context context, Builder builder) {
        options = builder;
    }

    public static Builder getOptions() {
        return options;
    }

    public static String getBlackBox() {
        return "";
    }

    public static void getBlackBox(final TDRiskCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onEvent("");
            }
        });
    }

    public static class Builder {
        String partnerCode;
        String appKey;
        String country;
        boolean installPackageListDisabled;
        boolean sensorDisabled;

        public Builder partnerCode(String partnerCode) {
            this.partnerCode = partnerCode;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder disableInstallPackageList() {
            this.installPackageListDisabled = true;
            return this;
        }

        public Builder disableSensor() {
            this.sensorDisabled = true;
            return this;
        }
    }
}
