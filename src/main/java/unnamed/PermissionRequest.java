/*
 * The user's answer to the rationale decides the call: proceed continues the request, cancel drops
 * it.
 */
package unnamed;

/**
 * A permission request waiting on the user's answer to the rationale: go on with it, or give it up.
 */
public interface PermissionRequest {

    void proceed();

    void cancel();
}
