/*
 * Mutable bean a caller fills before asking for an ad. Nothing is validated here, so each field
 * stays null or false until it is set, and readers must cope with those defaults.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * What a caller asks of one ad: the ad position, the context and container to show it in, its own view maker,
 * and the callback that hears the ad's events.
 */
public class AdRequest {

    /**
     * A plain strong reference, so the request keeps this context alive as long as the request
     * itself is reachable.
     */
    private Context context;

    /**
     * The position data as a JSON string, stored and returned unparsed.
     */
    private String jsonData;

    private ViewGroup container;

    private AdViewFactory viewFactory;

    private boolean ready;

    private boolean preload;

    private boolean cacheable;

    private String tag;

    /**
     * Receives the ad's events; an AdLoadCallback fits a caller that only cares about load, show
     * and close.
     */
    private AdCallback listener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public AdViewFactory getViewFactory() {
        return viewFactory;
    }

    public boolean isReady() {
        return ready;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean getCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public AdCallback getListener() {
        return listener;
    }

    public void setListener(AdCallback listener) {
        this.listener = listener;
    }
}
