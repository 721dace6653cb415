package unnamed;

/**
 * The drama pages' name for a {@link PermissionRequest} waiting on the rationale.
 */
public interface RationaleCallback extends PermissionRequest {
}
