/*
 * Two-outcome callback: onSuccess receives a SourceKey and onFailure receives a message text.
 */
package unnamed;

/**
 * Told how an Alipay sign-in ended: the Alipay user id, or why it failed.
 */
public interface AuthCallback {

    void onSuccess(SourceKey sourceKey);

    void onFailure(String message);
}
