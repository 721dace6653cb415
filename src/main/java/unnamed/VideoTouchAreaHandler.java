/*
 * Adds two things to the JS container: switching back-key handling on or off, and a list of
 * DisableTouchAreaBean areas.
 */
package unnamed;

import com.syvetor.drama.web.DisableTouchAreaBean;

import java.util.List;

/**
 * A page host that lets the page decide the back key and the areas where touches reach it.
 */
public interface VideoTouchAreaHandler extends InjectJsContainer {
    void enableOnBackPressed(boolean enable);

    void setDisableTouchAreas(List<DisableTouchAreaBean> list);
}
