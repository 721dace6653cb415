package unnamed;

/**
 * The request state the reader's default listener ({@link DefaultSdk}) keeps.
 */
public class ReaderState {
}
