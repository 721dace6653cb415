/*
 * Four public String fields and no logic; each is null until fastjson or a caller assigns it.
 */
package unnamed;

/**
 * A content page to open, as a jump link carries it (read with fastjson): the values that
 * {@link ContentJumpHandler} hands to the content activity.
 */
public class ContentInfo {

    public String lIii1i;

    public String li1llI1ll;

    public String illIIl;

    public String l1I1;
}
