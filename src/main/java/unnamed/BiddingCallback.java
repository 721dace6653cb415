/*
 * Generic callback with one success method carrying a T and one error method carrying a message.
 */
package unnamed;

/**
 * Answer of an asynchronous request: its result or an error message.
 */
public interface BiddingCallback<T> {

    void onSuccess(T result);

    void onError(String message);
}
