/*
 * Both fields are public and mutable; status defaults to zero.
 */
package unnamed;

/**
 * Asks the play screen to show a loading hint with a message; the status says which.
 */
public class LoadingEvent {
    public int status;
    public String message;
}
