/*
 * Both fields are public Strings that start null until set.
 */
package unnamed;

/**
 * The report of an error met while fetching the bottom pool's config: its kind and message.
 */
public class EventErrorReport {
    public String errorType;
    public String errorMessage;
}
