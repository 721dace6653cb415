/*
 * Single-method callback; each event arrives as one JSON string that the receiver must parse.
 */
package unnamed;

/**
 * Receives an ad's events as a JSON string (the web page's ad calls: loaded, rewarded, closed ...).
 */
public interface AdListener {

    void call(String eventJson);
}
