/*
 * Single-method generic callback that receives the value through onSuccess once it is ready.
 */
package unnamed;

/**
 * Receives a value once it is known.
 */
public interface Callback2<T> {

    void onSuccess(T result);
}
