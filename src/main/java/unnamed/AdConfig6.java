/*
 * Declares the content page events a listener receives; impressions and load errors carry a
 * message, while clicks carry nothing.
 */
package unnamed;

/**
 * The listener a content page is set up with ({@link ContentParams#getRenderer()}): told of the content
 * and ad impressions and clicks on the content page, and of a failed load.
 */
public interface AdConfig6 {

    void onAdImpression(String msg);

    void onContentImpression(String msg);

    void onContentClick();

    void onAdClick();

    void loadDataError(String msg);
}
