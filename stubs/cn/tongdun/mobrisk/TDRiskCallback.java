// Stand-in for the tongdun risk SDK's TDRiskCallback: receives the device token (black box).
package cn.tongdun.mobrisk;

public interface TDRiskCallback {
    void onEvent(String blackBox);
}
