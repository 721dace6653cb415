/*
 * PRD_ID is decoded once, when the class loads, and never changes after that.
 */
package unnamed;

/**
 * The product that the content SDK's requests are made for.
 */
public final class ProductConfig {
    public static final String PRD_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private ProductConfig() {
    }
}
