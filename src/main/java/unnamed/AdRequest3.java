/*
 * Plain start-up parameters with public fields; unset fields stay null or zero, and targetClass is
 * bounded to Activity subclasses.
 */
package unnamed;

import android.app.Activity;

/**
 * What the app hands the ad SDK at start: the request mode, tag and extra, the log categories, and the
 * page to open after start-up.
 */
public class AdRequest3 {

    public int requestMode;
    public String requestTag;
    public String requestExtra;
    public OptionFlags logOptions;
    public Class<? extends Activity> targetClass;
}
