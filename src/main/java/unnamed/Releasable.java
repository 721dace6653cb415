/*
 * reset takes a Context; queryStatus answers through a Callback2 rather than a return value.
 */
package unnamed;

import android.content.Context;

/**
 * A resource that keeps a daily state: it can be reset and asked for its state.
 */
public interface Releasable {

    void reset(Context context);

    void queryStatus(Callback2<Boolean> callback);
}
