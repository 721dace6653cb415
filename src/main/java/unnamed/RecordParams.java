/*
 * Public fields without checks; extraNumber is boxed, so it stays null when unset while the int
 * fields default to 0.
 */
package unnamed;

/**
 * The body of a record request about a drama's episode: which drama and episode, an optional named extra
 * number, a remark and the state to record.
 */
public class RecordParams {
    public String id;
    public int type;
    public int index;
    public String extraName;
    public Double extraNumber;
    public String remark;
    public int state;
    public int sourceType;
}
