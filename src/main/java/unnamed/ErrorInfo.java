/*
 * Five public String fields with no logic, all null until set.
 */
package unnamed;

/**
 * An error report sent as a bean: where it happened, the value that failed and what went wrong.
 */
public class ErrorInfo {

    public String key;

    public String value;

    public String message;

    public String errInfo;

    public String errType;
}
