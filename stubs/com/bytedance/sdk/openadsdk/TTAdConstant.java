// Stand-in for the bytedance open ad SDK's TTAdConstant: the show scenes the code names.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        /**
         * Only this one scene exists here, whereas the SDK's enum has more, among them
         * CUSTOMIZE_SCENES.
         */
        GAME_GIFT_BONUS
    }
}
