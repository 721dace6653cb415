// Stand-in for the baidu content SDK's CpuLpFontSize: the landing-page font sizes.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL,
    REGULAR,
    LARGE
}
