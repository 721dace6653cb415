/*
 * Nodes link through setNextHandler and getNextHandler; handle receives the context and the url
 * and returns a boolean.
 */
package unnamed;

import android.content.Context;

/**
 * 责任链上的一个处理结点：能处理就处理，否则交给下一个结点。
 */
public interface ChainHandler {

    void setNextHandler(ChainHandler nextHandler);

    ChainHandler getNextHandler();

    boolean handle(Context context, String url);
}
