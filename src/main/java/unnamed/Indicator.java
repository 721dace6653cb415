/*
 * setProgress gets the index of the page that just became current.
 */
package unnamed;

/**
 * Shows which page of a banner is current.
 */
public interface Indicator {

    void setProgress(int index);
}
