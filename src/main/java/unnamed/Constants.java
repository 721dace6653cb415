/*
 * Groups string constants into nested interfaces, and each field is computed once, at interface
 * initialization, by passing two byte arrays to StringDecoder.decode.
 */
package unnamed;

public interface Constants {

    public interface Keys {
        String PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

        public interface InnerKeys {
            String PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public interface Tags {
        String PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

        public interface DeepTags {
            String PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
