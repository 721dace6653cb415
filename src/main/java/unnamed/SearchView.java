/*
 * The presenter pushes each list through its own method, so the page updates one section per call:
 * search records as strings, the rest as DramaItem lists.
 */
package unnamed;

import java.util.List;

/**
 * The search page as its presenter sees it.
 */
public interface SearchView {
    void searchRecordListCallback(List<String> list);

    void searchDramaTipCallback(List<DramaItem> list);

    void searchDramaResultCallback(List<DramaItem> list);

    void allSeeDramaListCallback(List<DramaItem> list);

    void guestYouLikeDramaListCallback(List<DramaItem> list);
}
