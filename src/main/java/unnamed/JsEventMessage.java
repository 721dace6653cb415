/*
 * Both fields are final and set only by the constructor, so a posted message cannot change
 * afterward.
 */
package unnamed;

/**
 * An event for the registered web pages, posted on the EventBus by {@link WebViewHelper#postEvent(int, String)}:
 * its type and message.
 */
public class JsEventMessage {

    public final int type;

    public final String message;

    public JsEventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
