/*
 * Groups shared constants in nested interfaces: four integer state codes and three sets of string
 * keys (25 payload keys, 10 extra keys, 3 action keys). The key values come from
 * StringDecoder.decode when their interface is initialized. Interface fields are implicitly
 * public, static and final, so each key is computed once and then shared by every reader.
 */
package unnamed;

/**
 * 常量定义
 */
public interface ConstantsHolder2 {

    /**
     * 状态码常量
     */
    interface StateCodes {
        /**
         * The state codes are compile-time constants, so the compiler inlines them into the
         * classes that use them. Changing a value means recompiling those classes. The four values
         * must stay distinct for any comparison between states to work.
         */
        int STATE_LOADING = 1;
        int STATE_LOADED = 2;
        int STATE_SHOWING = 3;
        int STATE_CLOSED = 4;
    }

    /**
     * Payload键定义
     */
    interface PayloadKeys {
        /**
         * These keys are not compile-time constants. The whole PayloadKeys interface is therefore
         * initialized the first time any one of its fields is read, which runs all 25 decode calls
         * in declaration order.
         */
        String payloadKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey17 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey18 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey19 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey21 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey22 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey23 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey24 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String payloadKey25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Extra键定义
     */
    interface ExtraKeys {
        /**
         * ExtraKeys is initialized separately from PayloadKeys. Reading an extra key does not run
         * the payload-key decodes, and reading a payload key does not run these.
         */
        String extraKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String extraKey10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 动作Key常量
     */
    interface ActionKeys {
        /**
         * As with the other key groups, an exception thrown by decode here would surface as an
         * initialization error on the first access to ActionKeys.
         */
        String actionKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String actionKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
