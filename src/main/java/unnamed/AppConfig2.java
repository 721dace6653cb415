package unnamed;

public final class AppConfig2 {

    public static final boolean DEBUG = false;

    public static final String PRIMARY_TEXT = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    public static final String SECONDARY_TEXT = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});

    public static final int VERSION_CODE = 3020000;

    public static final String EXTRA_TEXT = lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
}
