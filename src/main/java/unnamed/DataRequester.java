/*
 * getContentView exposes the view, and requestData starts another load of its data.
 */
package unnamed;

import android.view.View;

/**
 * A content view that can be asked to load its data again.
 */
public interface DataRequester {
    View getContentView();

    void requestData();
}
