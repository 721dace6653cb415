/*
 * Immutable event; state is final and is set once in the constructor.
 */
package unnamed;

/**
 * Posted on the EventBus by AdEventReporter2 as its report request goes: 1 sent, 2 answered, 3 failed.
 */
public class AdStateEvent {

    public final int state;

    public AdStateEvent(int state) {
        this.state = state;
    }
}
