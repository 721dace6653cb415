/*
 * launch takes the Activity to start from, the ContentRequest to open and the ContentConfig that
 * names the platform, and returns nothing.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

/**
 * A content module that opens a content request on the platform that the content config names.
 */
public interface ContentTarget {

    void launch(Activity activity, ContentRequest request, ContentConfig config);
}
