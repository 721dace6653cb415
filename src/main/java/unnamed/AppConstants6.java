/*
 * Groups fixed values in three nested interfaces: integer codes 0 to 2, one config key string and
 * seven event name strings. StringDecoder.decode computes each string once, when its nested
 * interface is initialized.
 */
package unnamed;

public interface AppConstants6 {

    interface CodeTypes {
        /**
         * Interface fields are implicitly public static final, so these int codes are compile-time
         * constants copied into calling classes.
         */
        int typeZero = 0;
        int typeOne = 1;
        int typeTwo = 2;
    }

    interface ConfigKeys {
        String eventKeyPrimary = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface EventNames {
        String eventPlayStart = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventPlayEnd = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventSearch = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventShare = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventCollect = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventLike = StringDecoder.decode(new byte[]{}, new byte[]{});
        String eventExpose = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
