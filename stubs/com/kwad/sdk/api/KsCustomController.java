// Stand-in for the kuaishou ad SDK's KsCustomController: the privacy switches and device ids an app supplies.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }

    public String getAndroidId() {
        return null;
    }

    public boolean canUsePhoneState() {
        return false;
    }

    public boolean canReadInstalledPackages() {
        return false;
    }

    public boolean canUseOaid() {
        return false;
    }
}
