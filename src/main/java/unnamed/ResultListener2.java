/*
 * One-method listener handing on a RequestConfig2, whose isEnabled reads the member flag.
 */
package unnamed;

/**
 * Receives the session answer of a login check.
 */
public interface ResultListener2 {

    void onResult(RequestConfig2 config);
}
