/*
 * Three public text fields, all null until set, with no checks.
 */
package unnamed;

/**
 * A setting the server sent to the app (its type, key and value), reported back as a statistics record.
 */
public class SdkSettings {

    public String type;
    public String key;
    public String value;
}
