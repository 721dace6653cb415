/*
 * Immutable result built only through the two factories. A success carries data, which may be
 * null, while a failure always carries null, so callers check success before reading data.
 */
package unnamed;

/**
 * The result of a model request: the model when the request succeeded, or a failure.
 */
public class ApiResponse<T> {

    public final boolean success;
    public final T data;

    private ApiResponse(boolean success, T data) {
        this.success = success;
        this.data = data;
    }

    public static <T> ApiResponse<T> success(T data) {
        return new ApiResponse<>(true, data);
    }

    public static <T> ApiResponse<T> failure() {
        return new ApiResponse<>(false, null);
    }
}
