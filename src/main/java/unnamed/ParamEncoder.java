/*
 * Declares a contract that turns a map of string parameters into one encoded string, and holds
 * five key-name constants, each built by StringDecoder.decode when the nested interface is first
 * initialised.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamEncoder {
    interface ParamKeys {
        String firstKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String secondKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String thirdKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String fourthKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String fifthKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 参数编码实现
     * @param params 待编码参数集合
     * @return 编码后的参数字符串
     */
    String encode(@NonNull Map<String, String> params);
}
