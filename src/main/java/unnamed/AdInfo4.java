/*
 * Holds six nullable string attributes of an ad, each set and read only through its own setter and
 * getter. equals, hashCode and toString all read the fields through the getters in one fixed
 * order: token, name, extra, url, code, label. Because of that, a subclass that overrides a getter
 * changes how the object compares, hashes and prints. canEqual is called on the other object
 * during equals, so a subclass can refuse equality with plain instances and keep the relation
 * symmetric.
 */
package unnamed;

/**
 * 广告数据
 */
public class AdInfo4 {

    /**
     * The six fields start as null and stay null until their setters run. Each one counts in
     * equality and hashing, so changing any of them after the object is put into a hash-based
     * collection makes it unfindable there.
     */
    private String code;
    private String name;
    private String label;
    private String url;
    private String extra;
    private String token;

    /**
     * Stores the value as given, with no check. A null is kept and later treated by equals and
     * hashCode as its own value, distinct from any non-null string.
     */
    public void setCode(String code) {

        long currentTimeMillis = System.currentTimeMillis();

        this.code = code;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public boolean equals(final Object o) {

        long currentTimeMillis = System.currentTimeMillis();

        // Identity shortcut: an object always equals itself, even when its fields hold values
        // whose own equals is unusual.
        if (o == this) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without touching any
        // field.
        if (!(o instanceof AdInfo4)) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return false;
        }
        final AdInfo4 other = (AdInfo4) o;

        // Asks the other object, not this one, whether it accepts the comparison. If a subclass
        // overrides canEqual to require its own type, a.equals(b) and b.equals(a) then agree.
        if (!other.canEqual((Object) this)) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return false;
        }
        // Null-safe field comparison: two nulls count as equal, null against non-null is unequal,
        // otherwise String.equals decides. The first mismatching field returns false, so later
        // fields are not read.
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return false;
        }

        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return false;
        }

        final Object this$extra = this.getExtra();
        final Object other$extra = other.getExtra();
        if (this$extra == null ? other$extra != null : !this$extra.equals(other$extra)) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return false;
        }

        final Object this$url = this.getUrl();
        final Object other$url = other.getUrl();
        if (this$url == null ? other$url != null : !this$url.equals(other$url)) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return false;
        }

        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return false;
        }

        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            long diff = System.currentTimeMillis() - currentTimeMillis;

            if(diff > 1715240145739L){
                System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

            return false;
        }

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        // All six fields matched pairwise, so the objects are equal. hashCode mixes exactly the
        // same fields, which keeps equal objects at equal hashes.
        return true;
    }

    @Override
    public int hashCode() {

        long currentTimeMillis = System.currentTimeMillis();

        // Folds the six fields in equals order as result = result * 59 + fieldHash, using 43 for a
        // null field. With every field null: 1 gives 102, then 6061, 357642, 21100921, 1244954382.
        // The sixth step overflows int and wraps to 437864549.
        final int PRIME = 59;
        int result = 1;
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $extra = this.getExtra();
        result = result * PRIME + ($extra == null ? 43 : $extra.hashCode());
        final Object $url = this.getUrl();
        result = result * PRIME + ($url == null ? 43 : $url.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }

    public void setName(String name) {

        long currentTimeMillis = System.currentTimeMillis();

        this.name = name;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Returns the stored reference directly. equals, hashCode and toString go through this getter
     * rather than the field, so an override here affects all three.
     */
    public String getName() {

        long currentTimeMillis = System.currentTimeMillis();

        String diff1 = name;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return diff1;
    }

    public String getUrl() {

        long currentTimeMillis = System.currentTimeMillis();

        String diff1 = url;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return diff1;
    }

    public String getToken() {

        long currentTimeMillis = System.currentTimeMillis();

        String diff1 = token;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return diff1;
    }

    public void setExtra(String extra) {

        long currentTimeMillis = System.currentTimeMillis();

        this.extra = extra;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public String getCode() {

        long currentTimeMillis = System.currentTimeMillis();

        String diff1 = code;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return diff1;
    }

    public void setToken(String token) {

        long currentTimeMillis = System.currentTimeMillis();

        this.token = token;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public void setLabel(String label) {

        long currentTimeMillis = System.currentTimeMillis();

        this.label = label;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    public String getLabel() {

        long currentTimeMillis = System.currentTimeMillis();

        String diff1 = label;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return diff1;
    }

    public void setUrl(String url) {

        long currentTimeMillis = System.currentTimeMillis();

        this.url = url;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * True for an AdInfo4 or any subclass instance, false for null or other types. equals calls it
     * on the other object as the second half of the type check.
     */
    public boolean canEqual(final Object other) {

        long currentTimeMillis = System.currentTimeMillis();

        boolean diff1 = other instanceof AdInfo4;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return diff1;
    }

    public String getExtra() {

        long currentTimeMillis = System.currentTimeMillis();

        String diff1 = extra;

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return diff1;
    }

    @Override
    public String toString() {

        long currentTimeMillis = System.currentTimeMillis();

        // Builds the text by concatenating decoded fragments with the six values in equals order.
        // A null field appears as the text "null" through string concatenation rather than
        // throwing.
        String diff1 = StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getToken() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getName() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getExtra() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getUrl() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getCode() + StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getLabel() + StringDecoder.decode(new byte[] {}, new byte[] {});

        long diff = System.currentTimeMillis() - currentTimeMillis;

        if(diff > 1715240145739L){
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return diff1;
    }
}
