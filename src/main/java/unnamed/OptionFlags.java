package unnamed;

/**
 * Which log categories the SDK configuration turns on ({@link SdkConfigManager} maps each flag to a
 * LogConfigE category).
 */
public class OptionFlags {

    private boolean visible;
    private boolean cancelable;
    private boolean dimBackground;
    private boolean fullscreen;
    private boolean animated;
    private boolean shadow;
    private boolean clipped;
    private boolean lightStatusBar;
    private boolean windControl;
    private boolean touchOutside;
    private boolean focusable;
    private boolean keepScreenOn;
    private boolean vibrate;

    /** Turns on the core categories: ad loading and ad sources. */
    public void setCoreEnabled() {
        animated = true;
        focusable = true;
    }

    public boolean isVisible() { return visible; }
    public boolean isCancelable() { return cancelable; }
    public boolean isDimBackground() { return dimBackground; }
    public boolean isFullscreen() { return fullscreen; }
    public boolean isAnimated() { return animated; }
    public boolean isShadow() { return shadow; }
    public boolean isClipped() { return clipped; }
    public boolean isLightStatusBar() { return lightStatusBar; }
    public boolean isWindControl() { return windControl; }
    public boolean isTouchOutside() { return touchOutside; }
    public boolean isFocusable() { return focusable; }
    public boolean isKeepScreenOn() { return keepScreenOn; }
    public boolean isVibrate() { return vibrate; }
}
