package unnamed;

/**
 * Posted to ask the play page to use a movie ticket on the episode it last found locked.
 */
public class RequestUseMovieTicketEvent {
}
