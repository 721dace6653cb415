/*
 * Holds 28 public string constants, each computed by a StringDecoder.decode call.
 */
package unnamed;

/**
 * Declares no methods; it only holds the static fields.
 */
public class LookupKeys {

    /**
     * Each value comes from a method call, so none is a compile-time constant: other classes read
     * them at run time. The first read initializes all 28 in declaration order, and an exception
     * from decode would surface as ExceptionInInitializerError and leave the class unusable.
     */
    public static final String lookupKey01 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey02 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey03 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey04 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey05 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey06 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey07 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey08 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey09 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey10 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey11 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey12 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey13 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey14 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey15 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey16 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey17 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey18 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey19 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey20 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey21 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey22 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey23 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey24 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey25 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey26 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey27 = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String lookupKey28 = StringDecoder.decode(new byte[] {}, new byte[] {});

}
