/*
 * Builds one fixed chain when the class loads and hands every payload to its head.
 */
package unnamed;

import android.content.Context;

/**
 * The chain that a pushed payload goes through when no registered handler took it: open the start screen,
 * open a web page, a vendor's payload, and last the node that takes nothing.
 */
public final class AdFilterChain {

    private static final ChainHandler chain = buildChain();

    private AdFilterChain() {
    }

    /**
     * Order matters: the start-screen handler is tried first, then the web opener, then the vendor
     * check, and last the unsupported check; each passes on what it does not take.
     */
    private static ChainHandler buildChain() {
        ChainHandler deepLink = new DeepLinkHandler();
        ChainHandler webPage = new WebPageOpener();
        ChainHandler vendor = new JsonValidator();
        ChainHandler unsupported = new UnsupportedChecker();
        deepLink.setNextHandler(webPage);
        webPage.setNextHandler(vendor);
        vendor.setNextHandler(unsupported);
        return deepLink;
    }

    /**
     * Hands the payload down the chain; true if a node took it.
     */
    public static boolean shouldHandle(Context context, String payload) {
        return chain.handle(context, payload);
    }
}
