/*
 * Shared loader constants: a default value, a key name nested under Keys, and negative error codes
 * grouped in ErrorCodes.
 */
package unnamed;

/**
 * 常量定义
 */
public interface LoaderConstants {

    String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    interface Keys {
        String KEY_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // 错误码
    interface ErrorCodes {
        /**
         * Codes run consecutively from -11110001 to -11110005.
         */
        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }
}
