/*
 * Both strings are final and set once. The constructor accepts null, but EnvConfig.getTypes always
 * passes non-null values, empty when the meta-data is missing.
 */
package unnamed;

/**
 * The two channel types the build treats specially (the primary and the secondary one).
 */
public class EnvTypes {

    private final String primaryType;
    private final String secondaryType;

    public EnvTypes(String primaryType, String secondaryType) {
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
    }

    public String getPrimaryType() {
        return primaryType;
    }

    public String getSecondaryType() {
        return secondaryType;
    }
}
