package unnamed;

/**
 * The app-information source; its members are declared by {@link AppApplication}.
 */
public interface AppInfoSource {
}
