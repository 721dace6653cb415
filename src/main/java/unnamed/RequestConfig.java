/*
 * Holds the settings of one request as plain fields behind getters and setters, plus a nested
 * Snapshot that carries a revision counter, a count, a timestamp and a StringHolder. Every method
 * except the three one-line aliases measures its own run time with System.currentTimeMillis and
 * prints the elapsed milliseconds when they pass the threshold in MAX. copy, equals, hashCode and
 * toString each cover all sixteen fields of the outer class, and Snapshot's equals, hashCode and
 * toString cover its four fields. equals, hashCode and toString read through the getters, so the
 * timed accessors run nested inside them. No setter checks its input, so nulls and any int or long
 * values are stored as given.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * No constructor is declared, so a new instance starts with ints at 0, booleans false and every
 * reference, snapshot included, null until a setter or copy fills it.
 */
public class RequestConfig {
	// Elapsed-time threshold above which a method prints its duration
	private static final long MAX = 1715240145707L;

	private Context context;
	private String name;
	private String path;
	private int priority;
	private int size;
	private int version;
	private int timeout;
	/**
	 * May be null. equals treats two null settings as equal, and hashCode hashes a null settings
	 * without calling a method on it.
	 */
	@Nullable private AdEventListener settings;
	private boolean enabled;
	private boolean active;
	private String title;
	private String description;
	private String label;
	private AdRequest5 handler;
	private AdCallback3 callback;
	/**
	 * Points to a mutable Snapshot. copy hands the same instance to the new config, so two configs
	 * can share one snapshot and see each other's changes to it.
	 */
	private Snapshot snapshot;

	
	/**
	 * Makes a shallow copy: the primitives are duplicated, while handler, settings, context,
	 * callback, snapshot and the strings are the same references as in this object. Changing a
	 * field of the copy with a setter leaves the original alone, but changing the shared Snapshot
	 * through either config shows in both.
	 */
	public RequestConfig copy() {
		long start = System.currentTimeMillis();
		
		// Built with the implicit no-argument constructor, then every field is assigned directly
		// rather than through the setters, so no setter timing runs during the copy.
		RequestConfig result = new RequestConfig();
		result.handler = handler;
		result.version = version;
		result.name = name;
		result.title = title;
		result.settings = settings;
		result.context = context;
		result.callback = callback;
		result.description = description;
		result.size = size;
		result.label = label;
		result.active = active;
		result.path = path;
		result.enabled = enabled;
		result.priority = priority;
		result.timeout = timeout;
		// Because this reference is shared, incrementRevision or setCount on the copy's snapshot
		// also changes the original's, and equals still finds the two snapshots identical.
		result.snapshot = snapshot;
		
		// Despite its name, end holds the elapsed milliseconds since start, not a clock reading.
		// The same pattern repeats in every timed method below.
		long end = System.currentTimeMillis() - start;
		// Outer-class methods print only when the elapsed time is strictly greater than MAX. The
		// result of lil11lll.li1llI1ll is appended to the number, and the printing happens after
		// result is built, so it never changes what is returned.
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return result;
	}
	/**
	 * Static nested class, so it holds no reference to an outer RequestConfig and can be created
	 * and used on its own.
	 */
	public static class Snapshot {
		/**
		 * volatile makes each read in getRevision see the latest write from any thread. The
		 * increment still takes a lock, because ++ on a volatile field is a separate read and
		 * write.
		 */
		private volatile int revision = 0;
		/**
		 * data may be null, and equals, hashCode and toString each handle that case.
		 */
		private StringHolder data;
		private int count;
		private long timestamp;
		
		/**
		 * Synchronized on this Snapshot, so concurrent calls to incrementRevision do not lose
		 * increments to each other: from 0, two calls leave 2. At Integer.MAX_VALUE the int wraps
		 * to Integer.MIN_VALUE.
		 */
		public synchronized void incrementRevision() {
			long start = System.currentTimeMillis();
			
			this.revision++;
			
			long end = System.currentTimeMillis() - start;
			// Snapshot methods compare against MAX-1. For whole milliseconds they therefore print
			// when the elapsed time is at least MAX, one millisecond sooner than the outer class's
			// strict check.
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		
		/**
		 * Private, so only code inside RequestConfig and Snapshot can set the revision to an
		 * arbitrary value. The write goes straight to the volatile field.
		 */
		private void setRevision(int revision) {
			long start = System.currentTimeMillis();
			
			this.revision = revision;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		
		/**
		 * Reads the four fields through their getters, so each getter's own timing runs inside
		 * this one. A null data is rendered as the text null by string concatenation instead of
		 * throwing.
		 */
		@Override public String toString() {
			long start = System.currentTimeMillis();
			
			String result = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getRevision() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getCount() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getData() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + getTimestamp() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return result;
		}
		
		/**
		 * Returns at the first difference. It checks identity, type and canEqual, then revision,
		 * count and timestamp, and finally compares data with null handled. Each exit repeats the
		 * timing check, so every path is measured.
		 */
		@Override public boolean equals(final Object o) {
			long start = System.currentTimeMillis();
			
			if (o == this) {
				long end = System.currentTimeMillis() - start;
				if(end > MAX-1)
					System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
				return true;
			}
			// instanceof is false for null, so equals(null) returns false here before any field is
			// read.
			if (!(o instanceof RequestConfig.Snapshot)) {
				long end = System.currentTimeMillis() - start;
				if(end > MAX-1)
					System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
				return false;
			}
			final RequestConfig.Snapshot other = (RequestConfig.Snapshot) o;
			// Asking the other object rather than this one lets a subclass that overrides canEqual
			// refuse equality with a plain Snapshot in both directions, which keeps equals
			// symmetric.
			if (!other.canEqual(this)) {
				long end = System.currentTimeMillis() - start;
				if(end > MAX-1)
					System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
				return false;
			}
			if (this.getRevision() != other.getRevision()) {
				long end = System.currentTimeMillis() - start;
				if(end > MAX-1)
					System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
				return false;
			}
			if (this.getCount() != other.getCount()) {
				long end = System.currentTimeMillis() - start;
				if(end > MAX-1)
					System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
				return false;
			}
			// timestamp is a long and is compared exactly, so two snapshots one millisecond apart
			// are unequal.
			if (this.getTimestamp() != other.getTimestamp()) {
				long end = System.currentTimeMillis() - start;
				if(end > MAX-1)
					System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
				return false;
			}
			final StringHolder this$data = this.getData();
			final StringHolder other$data = other.getData();
			// Two null data values count as equal, and a null against a non-null is unequal.
			// Otherwise the decision passes to StringHolder.equals.
			if (this$data == null ? other$data != null : !this$data.equals(other$data)) {
				long end = System.currentTimeMillis() - start;
				if(end > MAX-1)
					System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
				return false;
			}
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return true;
		}
		
		/**
		 * Returns true for any Snapshot, subclasses included. A subclass can narrow this to make
		 * the check in equals fail.
		 */
		public boolean canEqual(final Object other) {
			long start = System.currentTimeMillis();
			
			boolean result = other instanceof RequestConfig.Snapshot;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return result;
		}
		
		/**
		 * Combines the same four fields that equals compares, so equal snapshots get the same hash
		 * as long as StringHolder's own equals and hashCode agree. For revision 0, count 0,
		 * timestamp 0 and null data, the result goes from 1 to 59, then 3481, then 205379, and
		 * ends at 205379*59+43 = 12117404.
		 */
		@Override public int hashCode() {
			long start = System.currentTimeMillis();
			
			final int PRIME = 59;
			int result = 1;
			// incrementRevision changes revision, so the hash moves with every increment. A
			// Snapshot, or a RequestConfig holding it, must not be changed while it is a key in a
			// hash-based collection, or lookups use the old hash. Large products wrap silently in
			// int arithmetic.
			result = result * PRIME + this.getRevision();
			result = result * PRIME + this.getCount();
			final long $timestamp = this.getTimestamp();
			// Folds the 64-bit timestamp into 32 bits by xoring its high half into its low half.
			// For timestamp 2^32+1, the shift gives 1, the xor gives 2^32, and the int cast keeps
			// 0.
			result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
			final StringHolder $data = this.getData();
			// A null data adds the constant 43, so null is hashed without calling a method on it.
			result = result * PRIME + (($data == null) ? 43 : $data.hashCode());
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return result;
		}
		
		/**
		 * A single volatile read, so the value returned is at least as new as the last completed
		 * write from any thread.
		 */
		public int getRevision() {
			long start = System.currentTimeMillis();
			
			int revision = this.revision;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return revision;
		}
		
		/**
		 * A plain field read. equals, hashCode and toString reach count through this getter, so
		 * its timing runs inside theirs.
		 */
		public int getCount() {
			long start = System.currentTimeMillis();
			
			int count = this.count;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return count;
		}
		
		/**
		 * Stores any int, negatives and zero included, with no range check.
		 */
		public void setCount(final int count) {
			long start = System.currentTimeMillis();
			
			this.count = count;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		
		/**
		 * May return null, since data starts null and setData accepts null.
		 */
		public StringHolder getData() {
			long start = System.currentTimeMillis();
			
			StringHolder data = this.data;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return data;
		}
		
		/**
		 * Keeps the caller's reference rather than a copy, so this snapshot's equality and hash
		 * follow whatever that StringHolder object reports later.
		 */
		public void setData(final StringHolder data) {
			long start = System.currentTimeMillis();
			
			this.data = data;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		
		public long getTimestamp() {
			long start = System.currentTimeMillis();
			
			long timestamp = this.timestamp;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return timestamp;
		}
		
		/**
		 * Takes any long. Nothing ties it to the clock readings used for timing.
		 */
		public void setTimestamp(final long timestamp) {
			long start = System.currentTimeMillis();
			
			this.timestamp = timestamp;
			
			long end = System.currentTimeMillis() - start;
			if(end > MAX-1)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		}
		
	}
	
	/**
	 * Returns null until setDescription or copy supplies a value.
	 */
	public String getDescription() {
		long start = System.currentTimeMillis();
		
		String description = this.description;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return description;
	}
	
	/**
	 * Stores the Context reference itself. equals and hashCode then depend on that Context's own
	 * equals and hashCode.
	 */
	public void setContext(final Context context) {
		long start = System.currentTimeMillis();
		
		this.context = context;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	public int getPriority() {
		long start = System.currentTimeMillis();
		
		int priority = this.priority;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return priority;
	}
	
	/**
	 * Accepts any int. This class enforces no ordering or range for priorities.
	 */
	public void setPriority(final int priority) {
		long start = System.currentTimeMillis();
		
		this.priority = priority;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * Overwrites the previous callback reference without telling the old callback.
	 */
	public void setCallback(final AdCallback3 callback) {
		long start = System.currentTimeMillis();
		
		this.callback = callback;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * Passing null clears the listener, and getSettings then returns null.
	 */
	public void setSettings(final @Nullable AdEventListener settings) {
		long start = System.currentTimeMillis();
		
		this.settings = settings;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * enabled and active are separate flags. equals and hashCode treat each one on its own, and no
	 * rule here links them.
	 */
	public void setEnabled(final boolean enabled) {
		long start = System.currentTimeMillis();
		
		this.enabled = enabled;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	public boolean isEnabled() {
		long start = System.currentTimeMillis();
		
		boolean enabled = this.enabled;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return enabled;
	}
	
	/**
	 * Checks identity, type and canEqual first. It then compares the six primitive fields, then
	 * the ten reference fields with null handled, and returns false at the first mismatch. Every
	 * exit runs the timing check.
	 */
	@Override public boolean equals(final Object o) {
		long start = System.currentTimeMillis();
		
		if (o == this) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return true;
		}
		// A null argument fails this instanceof, so equals(null) returns false.
		if (!(o instanceof RequestConfig)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final RequestConfig other = (RequestConfig) o;
		// Calling canEqual on the other object keeps equality symmetric when a subclass overrides
		// canEqual.
		if (!other.canEqual(this)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		if (this.getVersion() != other.getVersion()) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		if (this.getSize() != other.getSize()) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		if (this.isActive() != other.isActive()) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		if (this.getTimeout() != other.getTimeout()) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		if (this.isEnabled() != other.isEnabled()) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		if (this.getPriority() != other.getPriority()) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		// Reference fields compare by their own equals, so distinct handlers that report each
		// other equal still match. A null handler matches only another null.
		final AdRequest5 this$handler = this.getHandler();
		final AdRequest5 other$handler = other.getHandler();
		if (this$handler == null ? other$handler != null : !this$handler.equals(other$handler)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final String this$name = this.getName();
		final String other$name = other.getName();
		if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final String this$title = this.getTitle();
		final String other$title = other.getTitle();
		if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final AdEventListener this$settings = this.getSettings();
		final AdEventListener other$settings = other.getSettings();
		if (this$settings == null ? other$settings != null : !this$settings.equals(other$settings)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		// The Context is compared like every other field, so the outcome also depends on how
		// Context implements equals.
		final Context this$context = this.getContext();
		final Context other$context = other.getContext();
		if (this$context == null ? other$context != null : !this$context.equals(other$context)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final AdCallback3 this$callback = this.getCallback();
		final AdCallback3 other$callback = other.getCallback();
		if (this$callback == null ? other$callback != null : !this$callback.equals(other$callback)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final String this$description = this.getDescription();
		final String other$description = other.getDescription();
		if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final String this$label = this.getLabel();
		final String other$label = other.getLabel();
		if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final String this$path = this.getPath();
		final String other$path = other.getPath();
		if (this$path == null ? other$path != null : !this$path.equals(other$path)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		final RequestConfig.Snapshot this$snapshot = this.getSnapshot();
		final RequestConfig.Snapshot other$snapshot = other.getSnapshot();
		// Delegates to Snapshot.equals, which compares revision, count, timestamp and data. When
		// both configs share one Snapshot, the identity check there returns true at once.
		if (this$snapshot == null ? other$snapshot != null : !this$snapshot.equals(other$snapshot)) {
			long end = System.currentTimeMillis() - start;
			if(end > MAX)
				System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
			return false;
		}
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return true;
	}
	
	/**
	 * Uses the same sixteen fields as equals, in the same order. Configs that equals accepts
	 * therefore hash alike, as long as each field's own equals and hashCode agree.
	 */
	@Override public int hashCode() {
		long start = System.currentTimeMillis();
		
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + this.getVersion();
		result = result * PRIME + this.getSize();
		// A boolean adds 79 when true and 97 when false. A fresh config goes 1, then 59 after
		// version, 3481 after size and 205476 after this false active term.
		result = result * PRIME + (this.isActive() ? 79 : 97);
		result = result * PRIME + this.getTimeout();
		result = result * PRIME + (this.isEnabled() ? 79 : 97);
		// For a fresh config the running product passes the int range at this step and wraps
		// silently. Wrapping only changes the hash value and never throws.
		result = result * PRIME + this.getPriority();
		final AdRequest5 $handler = this.getHandler();
		// A null reference field adds 43 instead of calling hashCode on null.
		result = result * PRIME + (($handler == null) ? 43 : $handler.hashCode());
		final String $name = this.getName();
		result = result * PRIME + (($name == null) ? 43 : $name.hashCode());
		final String $title = this.getTitle();
		result = result * PRIME + (($title == null) ? 43 : $title.hashCode());
		final AdEventListener $settings = this.getSettings();
		result = result * PRIME + (($settings == null) ? 43 : $settings.hashCode());
		final Context $context = this.getContext();
		result = result * PRIME + (($context == null) ? 43 : $context.hashCode());
		final AdCallback3 $callback = this.getCallback();
		result = result * PRIME + (($callback == null) ? 43 : $callback.hashCode());
		final String $description = this.getDescription();
		result = result * PRIME + (($description == null) ? 43 : $description.hashCode());
		final String $label = this.getLabel();
		result = result * PRIME + (($label == null) ? 43 : $label.hashCode());
		final String $path = this.getPath();
		result = result * PRIME + (($path == null) ? 43 : $path.hashCode());
		final RequestConfig.Snapshot $snapshot = this.getSnapshot();
		// Includes Snapshot.hashCode, so incrementing a shared snapshot's revision also changes
		// this config's hash.
		result = result * PRIME + (($snapshot == null) ? 43 : $snapshot.hashCode());
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return result;
	}
	
	/**
	 * Returns the Context reference as given to setContext or copy, possibly null.
	 */
	public Context getContext() {
		long start = System.currentTimeMillis();
		
		Context context = this.context;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return context;
	}
	
	public @Nullable AdEventListener getSettings() {
		long start = System.currentTimeMillis();
		
		AdEventListener settings = this.settings;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return settings;
	}
	
	public String getName() {
		long start = System.currentTimeMillis();
		
		String name = this.name;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return name;
	}
	
	/**
	 * Stores any int. version is the first field that equals and hashCode look at after the type
	 * checks.
	 */
	public void setVersion(final int version) {
		long start = System.currentTimeMillis();
		
		this.version = version;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * Accepts null, which equals then matches only against another config whose snapshot is also
	 * null.
	 */
	public void setSnapshot(final RequestConfig.Snapshot snapshot) {
		long start = System.currentTimeMillis();
		
		this.snapshot = snapshot;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * Stores zero and negative values unchanged.
	 */
	public void setTimeout(final int timeout) {
		long start = System.currentTimeMillis();
		
		this.timeout = timeout;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	public void setPath(final String path) {
		long start = System.currentTimeMillis();
		
		this.path = path;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * getHost casts whatever is stored here. A handler that is not an AdSlotManager makes getHost
	 * throw ClassCastException.
	 */
	public void setHandler(final AdRequest5 handler) {
		long start = System.currentTimeMillis();
		
		this.handler = handler;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	public AdRequest5 getHandler() {
		long start = System.currentTimeMillis();
		
		AdRequest5 handler = this.handler;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return handler;
	}
	
	/** The slot manager that made this request: the ad chains set it as the handler. */
	public AdSlotManager getHost() {
		// A null handler casts to null and is returned as null. The only timing here is what
		// getHandler measures itself.
		return (AdSlotManager) getHandler();
	}

	/** The scene id ({@link #getLabel}) under the name the ad layers read. */
	public String getLabel2() {
		// Has no timing of its own; only getLabel's check runs.
		return getLabel();
	}

	/** The position key ({@link #getTitle}) under the name the load chains log. */
	public String getPosition() {
		// Reads the title field, so setTitle changes what this returns.
		return getTitle();
	}

	public AdCallback3 getCallback() {
		long start = System.currentTimeMillis();
		
		AdCallback3 callback = this.callback;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return callback;
	}
	
	public String getLabel() {
		long start = System.currentTimeMillis();
		
		String label = this.label;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return label;
	}
	
	public int getSize() {
		long start = System.currentTimeMillis();
		
		int size = this.size;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return size;
	}
	
	/**
	 * The label set here is also what getLabel2 returns.
	 */
	public void setLabel(final String label) {
		long start = System.currentTimeMillis();
		
		this.label = label;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	public void setDescription(final String description) {
		long start = System.currentTimeMillis();
		
		this.description = description;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	public void setActive(final boolean active) {
		long start = System.currentTimeMillis();
		
		this.active = active;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	public int getVersion() {
		long start = System.currentTimeMillis();
		
		int version = this.version;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return version;
	}
	
	public void setName(final String name) {
		long start = System.currentTimeMillis();
		
		this.name = name;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * Returns the live Snapshot, not a copy. Changes made through it alter this config's equality
	 * and hash.
	 */
	public RequestConfig.Snapshot getSnapshot() {
		long start = System.currentTimeMillis();
		
		RequestConfig.Snapshot snapshot = this.snapshot;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return snapshot;
	}
	
	public boolean isActive() {
		long start = System.currentTimeMillis();
		
		boolean active = this.active;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return active;
	}
	
	public String getTitle() {
		long start = System.currentTimeMillis();
		
		String title = this.title;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return title;
	}
	
	public int getTimeout() {
		long start = System.currentTimeMillis();
		
		int timeout = this.timeout;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return timeout;
	}
	
	/**
	 * Returns true for any RequestConfig, subclasses included. equals calls it on the other
	 * object, not on this one.
	 */
	public boolean canEqual(final Object o) {
		long start = System.currentTimeMillis();
		
		boolean result = o instanceof RequestConfig;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return result;
	}
	
	/**
	 * The title set here is also what getPosition returns.
	 */
	public void setTitle(final String title) {
		long start = System.currentTimeMillis();
		
		this.title = title;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	public String getPath() {
		long start = System.currentTimeMillis();
		
		String path = this.path;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return path;
	}
	
	public void setSize(final int size) {
		long start = System.currentTimeMillis();
		
		this.size = size;
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * Concatenates the results of lil11lll.li1llI1ll with all sixteen fields read through their
	 * getters. Each reference field adds its own toString, the snapshot's included, and null
	 * fields appear as the text null.
	 */
	@Override public String toString() {
		long start = System.currentTimeMillis();
		
		String result = lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getHandler() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getVersion() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getName() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getTitle() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getSettings() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getContext() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getCallback() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getDescription() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getSize() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getLabel() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.isActive() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getPath() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getTimeout() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.isEnabled() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getPriority() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}) + this.getSnapshot() + lil11lll.li1llI1ll(new byte[]{}, new byte[]{});
		
		long end = System.currentTimeMillis() - start;
		if(end > MAX)
			System.out.println(end+lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
		return result;
	}
	
	
}
