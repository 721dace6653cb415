package unnamed;

/**
 * The splash ad that the main business service shows on launch (none yet: the service answers null).
 */
public interface SplashAd {
}
