/*
 * A mutable record with ten fields: an id-like serial, a timestamp, limit, priority and retry
 * counters, three flags, a label and a ProductRecord owner. It exposes them through plain getters
 * and setters and gives value-based toString, equals and hashCode. Every method wraps its work in
 * the same wall-clock timing: it reads System.currentTimeMillis before and after, and prints the
 * elapsed milliseconds with a decoded suffix only when that exceeds a fixed constant. equals and
 * hashCode read the same ten fields through the getters, so two records that compare equal also
 * produce the same hash. canEqual lets equality stay symmetric when subclasses are involved.
 */
package unnamed;

public class TaskRecord {

    /**
     * This is the only volatile field, so a write made through setRunning becomes visible to
     * another thread that calls getRunning without any locking. The other fields get no such
     * guarantee and need outside synchronization if they are shared across threads.
     */
    private volatile boolean running;
    /**
     * Stores the flag with a volatile write, so readers on other threads see the new value without
     * needing a lock.
     */
    public void setRunning(boolean running) {
        // Elapsed time is measured around the single assignment, and the difference in
        // milliseconds is what the threshold test below compares.
        long startTime = System.currentTimeMillis();
        this.running = running;
        long endTime = System.currentTimeMillis() - startTime;
        // The print happens only when the elapsed milliseconds exceed this fixed constant.
        // Otherwise the setter has no output and no effect beyond the assignment.
        if (endTime > 1715240145733L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Unlike running, this flag is a plain field, so a value written on one thread has no
     * visibility guarantee for a reader on another.
     */
    private boolean enabled;
    /**
     * Same timing pattern as setRunning, but the write is an ordinary field store.
     */
    public void setEnabled(boolean enabled) {
        long startTime = System.currentTimeMillis();
        this.enabled = enabled;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Together with timestamp, this is one of the two long fields that hashCode folds from 64 to
     * 32 bits.
     */
    private long serial;
    private long timestamp;
    private int priority;
    private int retryCount;
    private int limit;
    private boolean visible;
    /**
     * The reference is stored as given, with no copy and no null check. equals and hashCode
     * delegate to the owner's own equals and hashCode.
     */
    private ProductRecord owner;
    /**
     * The label may be null. toString then shows it as "null", and equals and hashCode treat it
     * with null-safe branches.
     */
    private String label;

    /**
     * Builds the text in a fixed field order: serial, timestamp, limit, priority, label, owner,
     * running, visible, enabled, retryCount. Each value is preceded by a decoded separator, and a
     * final decoded piece closes the string. String concatenation turns a null label or owner into
     * "null" rather than throwing, and the owner contributes its own toString.
     */
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[] {},
                new byte[] {}) + getSerial() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getTimestamp() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getLimit() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getPriority() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getLabel() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getOwner() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getRunning() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getVisible() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getEnabled() +
                StringDecoder.decode(new byte[] {},
            new byte[] {}) + getRetryCount() +
                StringDecoder.decode(new byte[] {},
            new byte[] {});
        // Timing is taken after the whole string is built, so it covers every getter call and
        // decode made above.
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return s;

    }

    /**
     * Each getter copies the field into a local first, so the value returned is the one read
     * before the timing check runs.
     */
    public long getSerial() {
        long startTime = System.currentTimeMillis();
        long value = this.serial;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    public long getTimestamp() {
        long startTime = System.currentTimeMillis();
        long value = this.timestamp;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    public int getLimit() {
        long startTime = System.currentTimeMillis();
        int value = this.limit;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    public int getPriority() {
        long startTime = System.currentTimeMillis();
        int value = this.priority;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    /**
     * Returns the stored reference itself, which may be null.
     */
    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String value = this.label;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    /**
     * Returns the shared owner reference, so changes made through it affect the ProductRecord this
     * record points to.
     */
    public ProductRecord getOwner() {
        long startTime = System.currentTimeMillis();
        ProductRecord value = this.owner;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    /**
     * This read is volatile and sees the latest value written by setRunning on any thread.
     */
    public boolean getRunning() {
        long startTime = System.currentTimeMillis();
        boolean value = this.running;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    public boolean getVisible() {
        long startTime = System.currentTimeMillis();
        boolean value = this.visible;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    public boolean getEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = this.enabled;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        int value = this.retryCount;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    /**
     * Each setter assigns without validation, so negative, zero or duplicate values are stored
     * unchanged.
     */
    public void setSerial(long serial) {
        long startTime = System.currentTimeMillis();
        this.serial = serial;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setTimestamp(long timestamp) {
        long startTime = System.currentTimeMillis();
        this.timestamp = timestamp;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setLimit(int limit) {
        long startTime = System.currentTimeMillis();
        this.limit = limit;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setPriority(int priority) {
        long startTime = System.currentTimeMillis();
        this.priority = priority;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setRetryCount(int retryCount) {
        long startTime = System.currentTimeMillis();
        this.retryCount = retryCount;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Null is accepted here and handled later by equals and hashCode.
     */
    public void setLabel(String label) {
        long startTime = System.currentTimeMillis();
        this.label = label;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Replacing the owner changes this record's hashCode, so it should not be called while the
     * record is a key in a hash-based collection.
     */
    public void setOwner(ProductRecord owner) {
        long startTime = System.currentTimeMillis();
        this.owner = owner;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void setVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        this.visible = visible;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Checks run from cheapest to costliest: identity, then type, then canEqual, then the eight
     * primitive fields, then the two object fields. The first mismatch returns false, and every
     * exit path runs the same timing check before returning.
     */
    @Override
    public boolean equals(Object o) {
        long startTime = System.currentTimeMillis();
        // Comparing a record with itself returns true at once, without reading any field.
        if (o == this) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return true;
        }
        // A null argument also fails this instanceof test, so equals(null) returns false.
        if (!(o instanceof TaskRecord)) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        final TaskRecord other = (TaskRecord) o;
        // Calling canEqual on the other object, not on this one, lets a subclass that narrows
        // canEqual refuse equality from either side. For example, if sub.canEqual(base) returns
        // false, then base.equals(sub) returns false here, matching sub.equals(base).
        if (!other.canEqual(this)) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        // Primitive fields are compared with != directly, so only exact value matches pass.
        if (this.getSerial() != other.getSerial()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        if (this.getTimestamp() != other.getTimestamp()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        if (this.getLimit() != other.getLimit()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        if (this.getPriority() != other.getPriority()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        if (this.getRunning() != other.getRunning()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        if (this.getVisible() != other.getVisible()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        if (this.getEnabled() != other.getEnabled()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        if (this.getRetryCount() != other.getRetryCount()) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        // The object fields are fetched once into locals so that the null test and the equals call
        // use the same reference.
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        // Two null labels count as equal. If only this label is null, the other must be null too;
        // otherwise String.equals decides.
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        final Object this$owner = this.getOwner();
        final Object other$owner = other.getOwner();
        // The owner comparison uses the same null-safe pattern and delegates to ProductRecord's
        // own equals.
        if (this$owner == null ? other$owner != null : !this$owner.equals(other$owner)) {
            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1715240145733L) {
                System.out.println(
                        endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return false;
        }
        // Reached only when all ten fields match.
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    /**
     * Public hook used by equals. A subclass that overrides it to require its own type prevents
     * base and subclass instances from comparing equal.
     */
    public boolean canEqual(Object other) {
        long startTime = System.currentTimeMillis();
        boolean value = other instanceof TaskRecord;
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return value;

    }

    /**
     * Combines the same ten fields as equals, in a fixed order, as result times 59 plus each
     * field's contribution, starting from 1. Int arithmetic wraps silently on overflow. With every
     * field zero, false or null, the first steps give 59, then 3481, 205379 and 12117361, and
     * adding running's 97 gives 714924396.
     */
    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        final int PRIME = 59;
        int result = 1;
        final long $serial = this.getSerial();
        // Folds the 64-bit value by XOR-ing its high half into its low half before the cast keeps
        // the low 32 bits. For a serial of (1L << 32) | 5 the contribution is 5 ^ 1 = 4.
        result = result * PRIME + (int) ($serial >>> 32 ^ $serial);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        result = result * PRIME + this.getLimit();
        result = result * PRIME + this.getPriority();
        // A boolean contributes 79 when true and 97 when false, so a false flag still changes the
        // hash.
        result = result * PRIME + (this.getRunning() ? 79 : 97);
        result = result * PRIME + (this.getVisible() ? 79 : 97);
        result = result * PRIME + (this.getEnabled() ? 79 : 97);
        result = result * PRIME + this.getRetryCount();
        final Object $label = this.getLabel();
        // A null label contributes the constant 43, which keeps the hash consistent with equals
        // treating two nulls as equal.
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $owner = this.getOwner();
        result = result * PRIME + ($owner == null ? 43 : $owner.hashCode());
        // As in the other methods, timing covers the whole computation, including the label's and
        // owner's hashCode calls.
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1715240145733L) {
            System.out.println(
                    endTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;

    }
}
