/*
 * Converts a response of type R into T; the caller chooses both types.
 */
package unnamed;

/**
 * Turns a raw network answer into the type the request hands on.
 */
public interface ResponseParser<T, R> {
    T parse(R response);
}
