package unnamed;

/**
 * The app and package helpers of {@link AppUtils3} (inherited), under the name some callers use.
 */
public class AppFileUtils extends AppUtils3 {
}
