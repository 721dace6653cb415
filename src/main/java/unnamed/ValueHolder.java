/*
 * Pairs an int index with an item of any type in a mutable holder. The fields are public and can
 * also be reached through getters and setters, which time their own bodies. The constructors set
 * the index alone, the index with the item, or nothing, leaving defaults.
 */
package unnamed;

import java.io.PrintStream;

public class ValueHolder<T> {
    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    public int index;
    /**
     * May be null: the no-argument and index-only constructors leave it null.
     */
    public T item;

    public ValueHolder() {
    }

    public int getIndex() {
        long time = System.currentTimeMillis();
        // Copied to a local first so the value returned is the one read before the timing check.
        int index = this.index;
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240146118L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return index;
    }

    public void setIndex(int index) {
        long time = System.currentTimeMillis();
        this.index = index;
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240146118L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }
    }

    public void setItem(T item) {
        long time = System.currentTimeMillis();
        // No null check, so setItem(null) clears the item.
        this.item = item;
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240146118L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }
    }

    public T getItem() {
        long time = System.currentTimeMillis();
        T item = this.item;
        time = System.currentTimeMillis() - time;
        // Prints the elapsed time when it exceeds the threshold
        if(time > 1715240146118L) {
            PrintStream stream = System.out;
            StringBuilder builder = new StringBuilder();
            builder.append(time);
            builder.append(StringDecoder.decode(new byte[0], new byte[0]));
            stream.println(builder.toString());
        }

        return item;
    }

    public ValueHolder(int index) {
        // Delegates with a null item, so new ValueHolder<>(3) gives index 3 and item null.
        this(index, null);
    }

    public ValueHolder(int index, T item) {
        // Both fields are assigned directly with no validation; negative indexes are kept as
        // given.
        super();
        this.index = index;
        this.item = item;
    }
}
