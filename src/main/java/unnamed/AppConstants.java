/*
 * Holds build-wide constants: compile-time flags and version numbers, plus strings decoded once
 * during class initialization and defaults taken from SdkConstants and AppConstants3.
 */
package unnamed;

public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 5010310;

	public static final String primaryKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String secondaryKey = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String tertiaryKey = StringDecoder.decode(new byte[] {}, new byte[] {});

	/**
	 * Stored as the decimal string form of the SDK version code.
	 */
	public static final String sdkVersion = String.valueOf(SdkConstants.SDK_VERSION_CODE);
	public static final String defaultIdentity = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final String defaultIdentityTag = StringDecoder.decode(new byte[] {}, new byte[] {});
	public static final int defaultAccessType = AppConstants3.settingInt01;

}
