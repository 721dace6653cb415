/*
 * Adds a ready callback to LoadListener, handing over the loader and its channel names.
 */
package unnamed;

import java.util.List;

/**
 * Told when the content loader of a news request is ready, with its channels.
 */
public interface Style extends LoadListener {
    void onLoaded(ContentFragmentProvider loader, List<String> channels);
}
