// Stand-in for the tencent ad SDK's AdData: the price data bound to an ad (a placeholder has no price).
package com.qq.e.comm.pi;

public interface AdData {
    int getECPM();

    String getECPMLevel();
}
