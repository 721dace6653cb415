/*
 * Immutable event: state is fixed at construction and read through the final field.
 */
package unnamed;

/**
 * Tells the play screens that the movie-ticket state changed, with the new state.
 */
public class MovieTicketRefreshEvent {
    public final int state;

    public MovieTicketRefreshEvent(int state) {
        this.state = state;
    }
}
