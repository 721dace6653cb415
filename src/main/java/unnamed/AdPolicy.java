/*
 * Declares an ad policy contract: four constant keys plus methods for messages, readiness,
 * loading, keywords, muting, per-app permission and keyword counting.
 */
package unnamed;

import java.util.Set;

public interface AdPolicy {
    /**
     * As interface fields these are implicitly public static final, decoded once when the
     * interface initializes.
     */
    String keyPrimary = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String keySecondary = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String keyTertiary = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );
    String keyQuaternary = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    void showMessage(String msg);

    String getMessage();

    boolean isReady();

    void load();

    void setKeywords(Set<String> keywords);

    void setMuted(boolean isMuted);

    boolean isAllowed(String appKey);

    int countMatching(Set<String> keywords);
}
