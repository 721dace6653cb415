/*
 * Holds twelve configuration values for a sensor: four object references (loader, listener,
 * policy, handler), a name, an int limit and six flags. New instances come only from
 * Sensor.builder(name), whose Builder collects values through chainable setters, starts with
 * several flags on, and whose build() copies every collected value into a fresh Sensor through the
 * public static setters. After that, the instance getters read the values, and the static setters,
 * which take the target sensor first and return the value written, can change them at any time. No
 * method here acts on a flag or the limit; they are only stored and reported. Each getter, static
 * setter and Builder method wraps its work in the same elapsed-time check.
 */
package unnamed;

/**
 * Final, with a private constructor, so it cannot be subclassed and instances are made only by
 * Builder.build. Nothing synchronizes or marks fields volatile, so a value changed through a
 * static setter on one thread has no guaranteed visibility to another.
 */
public final class Sensor
{
	/**
	 * True by Builder default; like every field here it is written only through its static setter,
	 * which build() also uses.
	 */
	private boolean enabled;

	private boolean readOnly;

	private Loader loader;

	private LoadListener listener;

	private boolean cached;

	private Policy policy;

	/**
	 * No range is enforced anywhere; zero and negative values pass through unchanged, and it is 0
	 * when the builder never set it.
	 */
	private int limit;

	/**
	 * Builder default is true, so a freshly built sensor reports closed unless setClosed(false)
	 * was called on the builder.
	 */
	private boolean closed;

	private Handler2 handler;

	private boolean active;

	/**
	 * Copied from the name given to Sensor.builder; null is accepted because no step checks it.
	 */
	private String name;

	private boolean logging;

	/**
	 * Static rather than instance: it writes into the given sensor and returns the written value,
	 * not the sensor, so calls cannot be chained. A null sensor makes the field write throw
	 * NullPointerException; the finally block still runs before the exception propagates.
	 */
	public static boolean setEnabled(final Sensor sensor, final boolean value) {
		// Start of the timing window; the finally block subtracts this from a second clock reading
		// to get elapsed milliseconds.
		final long time = System.currentTimeMillis();
		try {
			sensor.enabled = value;
		}
		finally {
			// Runs whether or not the assignment threw. Only when the elapsed time exceeds the
			// constant does it print the duration followed by whatever StringDecoder.decode yields
			// for the two byte arrays; otherwise there is no side effect beyond the assignment.
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		// Reached only if the assignment succeeded; returns the argument, e.g. setEnabled(s,
		// false) returns false.
		return value;
	}

	public static boolean setClosed(final Sensor sensor, final boolean value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.closed = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	/**
	 * The only way to obtain a Builder from outside, since its constructor is private; the name
	 * passed here is fixed for that builder and every Sensor it builds.
	 */
	public static Builder builder(final String name) {
		final long time = System.currentTimeMillis();
		try {return new Builder (name);}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) {
				System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}
	}

	/**
	 * The field is read when the return expression is evaluated, before the finally block runs, so
	 * the timing check cannot alter the result.
	 */
	public boolean isReadOnly() {
		final long time = System.currentTimeMillis();
		try {return readOnly;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	/**
	 * Stores the reference itself, so the sensor shares the listener object with the caller;
	 * passing null clears it.
	 */
	public static LoadListener setListener(final Sensor sensor, final LoadListener value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.listener = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public boolean isCached() {
		final long time = System.currentTimeMillis();
		try {return cached;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	/**
	 * Example: setLimit(s, -3) stores -3 and returns -3, since no bound is checked.
	 */
	public static int setLimit(final Sensor sensor, final int value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.limit = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public int getLimit() {
		final long time = System.currentTimeMillis();
		try {return limit;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	/**
	 * Replaces the loader of an already built sensor only; the builder that made it keeps its own
	 * reference to the old loader.
	 */
	public static Loader setLoader(final Sensor sensor, final Loader value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.loader = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public static Policy setPolicy(final Sensor sensor, final Policy value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.policy = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public LoadListener getListener() {
		final long time = System.currentTimeMillis();
		try {return listener;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	public boolean isEnabled() {
		final long time = System.currentTimeMillis();
		try {return enabled;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	/**
	 * The only way to change a name after build, since Builder.name is final and has no setter.
	 */
	public static String setName(final Sensor sensor, final String value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.name = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public boolean isLogging() {
		final long time = System.currentTimeMillis();
		try {return logging;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	public static Handler2 setHandler(final Sensor sensor, final Handler2 value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.handler = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public static boolean setLogging(final Sensor sensor, final boolean value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.logging = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public Handler2 getHandler() {
		final long time = System.currentTimeMillis();
		try {return handler;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	/**
	 * Turning this off after build does not affect the builder, whose cached value stays as it
	 * was.
	 */
	public static boolean setCached(final Sensor sensor, final boolean value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.cached = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public static boolean setActive(final Sensor sensor, final boolean value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.active = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	/**
	 * Reports true for any sensor built with the Builder defaults, because closed starts true
	 * there.
	 */
	public boolean isClosed() {
		final long time = System.currentTimeMillis();
		try {return closed;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	public boolean isActive() {
		final long time = System.currentTimeMillis();
		try {return active;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	/**
	 * Can flip readOnly on a built sensor; nothing in this class reads the flag except isReadOnly.
	 */
	public static boolean setReadOnly(final Sensor sensor, final boolean value) {
		final long time = System.currentTimeMillis();
		try {
			sensor.readOnly = value;
		}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
		return value;
	}

	public Loader getLoader() {
		final long time = System.currentTimeMillis();
		try {return loader;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	/**
	 * Returns null if the sensor was built from Sensor.builder(null) and never renamed.
	 */
	public String getName() {
		final long time = System.currentTimeMillis();
		try {return name;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) {
				System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}
	}

	public Policy getPolicy() {
		final long time = System.currentTimeMillis();
		try {return policy;}
		finally {
			final long duration = System.currentTimeMillis() - time;
			if (duration > 1715240151019L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
		}
	}

	/**
	 * Private so that Builder.build is the only source of instances; a sensor made here holds Java
	 * defaults until build fills each field.
	 */
	private Sensor() {}

	/**
	 * Collects values before any Sensor exists. It can be reused: each build() creates a new
	 * Sensor from the builder's current values, so later builder changes never reach sensors built
	 * earlier.
	 */
	public static class Builder
	{
		private Loader loader;

		private LoadListener listener;

		private boolean readOnly;

		private boolean logging;

		private Policy policy;

		private boolean cached;

		private int limit;

		private boolean closed;

		private Handler2 handler;

		private boolean active;

		private boolean enabled;

		/**
		 * Final and set only in the constructor, with no setter, so one builder always produces
		 * sensors with the same name.
		 */
		private final String name;

		/**
		 * Sets defaults: five flags start true while readOnly is explicitly false; limit stays 0
		 * and loader, listener, policy and handler stay null. Example: Sensor.builder("x").build()
		 * gives logging, cached, active, closed and enabled true, readOnly false, limit 0.
		 */
		private Builder(final String name) {this.name = name;
			logging = true;
			cached = true;
			active = true;
			closed = true;
			enabled = true;
			readOnly = false;
		}

		/**
		 * Returns this inside the try so calls chain, e.g.
		 * builder.setCached(false).setLimit(10).build(); the finally block runs after the return
		 * value is fixed.
		 */
		public Builder setCached(final boolean value) {
			final long time = System.currentTimeMillis();
			try {
				cached = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		public Builder setPolicy(final Policy value) {
			final long time = System.currentTimeMillis();
			try {
				policy = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		/**
		 * Accepts any int; the value reaches the sensor unchanged when build() calls
		 * Sensor.setLimit.
		 */
		public Builder setLimit(final int value) {
			final long time = System.currentTimeMillis();
			try {
				limit = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		/**
		 * Copies all twelve builder values into a new Sensor through the static setters, ignoring
		 * their return values. The order of the calls does not change the result, since each
		 * setter writes a separate field and none reads another.
		 */
		public Sensor build() {
			final long time = System.currentTimeMillis();
			try {
				// A new instance per call, so two build() calls yield distinct sensors that share
				// only the listener, handler, policy and loader objects held by the builder.
				final Sensor sensor = new Sensor();
				Sensor.setListener(sensor, listener);
				Sensor.setHandler(sensor, handler);
				Sensor.setLogging(sensor, logging);
				Sensor.setCached(sensor, cached);
				Sensor.setActive(sensor, active);
				Sensor.setEnabled(sensor, enabled);
				Sensor.setClosed(sensor, closed);
				Sensor.setLimit(sensor, limit);
				Sensor.setReadOnly(sensor, readOnly);
				// The name comes from the final builder field set by Sensor.builder.
				Sensor.setName(sensor, name);
				Sensor.setPolicy(sensor, policy);
				Sensor.setLoader(sensor, loader);
				// Returned only after all twelve fields are written.
				return sensor;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		/**
		 * Overrides the true default; without it every built sensor starts closed.
		 */
		public Builder setClosed(final boolean value) {
			final long time = System.currentTimeMillis();
			try {
				this.closed = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		public Builder setEnabled(final boolean value) {
			final long time = System.currentTimeMillis();
			try {
				this.enabled = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		/**
		 * Holds the reference until build(); the same object is then shared by every sensor built
		 * afterward, until a later call replaces it.
		 */
		public Builder setLoader(final Loader value) {
			final long time = System.currentTimeMillis();
			try {
				this.loader = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		/**
		 * Logging starts true, so pass false here to build a sensor that reports isLogging() as
		 * false.
		 */
		public Builder setLogging(final boolean value) {
			final long time = System.currentTimeMillis();
			try {
				logging = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		public Builder setHandler(final Handler2 value) {
			final long time = System.currentTimeMillis();
			try {
				handler = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		public Builder setListener(final LoadListener value) {
			final long time = System.currentTimeMillis();
			try {
				listener = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		public Builder setActive(final boolean value) {
			final long time = System.currentTimeMillis();
			try {
				this.active = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

		/**
		 * The only flag whose default is false; pass true to build a sensor whose isReadOnly()
		 * reports true.
		 */
		public Builder setReadOnly(final boolean value) {
			final long time = System.currentTimeMillis();
			try {
				readOnly = value;
				return this;
			}
			finally {
				final long duration = System.currentTimeMillis() - time;
				if (duration > 1715240151018L) System.out.println(new StringBuilder ().append (duration).append (StringDecoder.decode (new byte[]{}, new byte[]{})).toString ());
			}
		}

	}

}
