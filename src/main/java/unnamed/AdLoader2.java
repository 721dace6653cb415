/*
 * Single callback the host implements; it is invoked when privacy consent is withdrawn.
 */
package unnamed;

/**
 * The host's hook handed in with the SDK configuration ({@link SdkConfig2}): told when the user revokes
 * the privacy consent.
 */
public interface AdLoader2 {

    void onRevoked();
}
