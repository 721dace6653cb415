/*
 * Base for a chain of URL handlers. Each handler tests the URL with canHandle and, if it declines,
 * forwards the URL to the next linked handler. The chain must be wired with setNextHandler before
 * handle is called.
 */
package unnamed;

import android.content.Context;

public abstract class BaseChainHandler implements ChainHandler {
    public ChainHandler nextHandler;

    @Override
    public void setNextHandler(ChainHandler nextHandler) {

        this.nextHandler = nextHandler;
    }

    @Override
    public ChainHandler getNextHandler() {

        return nextHandler;
    }

    @Override
    public boolean handle(Context context, String url) {

        // A true result from canHandle ends the walk. The last handler, which has no successor,
        // returns false, meaning no handler accepted the URL.
        if (canHandle(context, url)) {

            return true;
        } else if (nextHandler != null) {

            return nextHandler.handle(context, url);
        }

        return false;
    }

    public abstract boolean canHandle(Context context, String url);
}
