/*
 * Wraps one mutable String key and defines value equality, hashing and a string form over it.
 * equals and hashCode depend only on the key and accept null, so two instances with null keys are
 * equal and share a hash. equals calls canEqual on the other object, which lets a subclass refuse
 * equality with plain instances while keeping equals symmetric. Because setKey can change the key
 * at any time, an instance must not be modified while it sits in a hash-based collection, or
 * lookups will miss it.
 */
package unnamed;

public class SourceKey {

    private String key;

    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        if (o == this) {
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146115L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return true;
        }
        if (!(o instanceof SourceKey)) {
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146115L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return false;
        }
        final SourceKey other = (SourceKey) o;
        // Asks the other object rather than this one, so a subclass that overrides canEqual to
        // reject SourceKey makes the comparison fail in both directions.
        if (!other.canEqual((Object) this)) {
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146115L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return false;
        }
        final Object this$key = this.getKey();
        final Object other$key = other.getKey();
        // Null-safe comparison: two null keys match, while a null key and a non-null key do not.
        if(this$key == null ? other$key != null : !this$key.equals(other$key)){
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146115L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return false;
        }
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146115L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return true;
    }

    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        final Object $key = this.getKey();
        // Example: a null key gives 1 * 59 + 43 = 102; the key "a", whose String hash is 97, gives
        // 59 + 97 = 156.
        result = result * PRIME + ($key == null ? 43 : $key.hashCode());
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146115L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public String getKey() {
        long start = System.currentTimeMillis();
        String result = this.key;
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146115L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    public void setKey(String key) {
        long start = System.currentTimeMillis();
        this.key = key;
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146115L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public boolean canEqual(Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof SourceKey;
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146115L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }

    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        // Places the key between two StringCipher.decrypt results; a null key appears as the text
        // null through string concatenation.
        String result = StringCipher.decrypt(new byte[]{}, new byte[]{}) + this.getKey()
                + StringCipher.decrypt(new byte[]{}, new byte[]{});
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146115L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return result;
    }
}
