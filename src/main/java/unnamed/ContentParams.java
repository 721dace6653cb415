/*
 * Holds a set of display parameters under a key fixed at construction, and is created only through
 * the nested Builder because the constructor is private. The Builder gathers values under its own
 * field names, and build() copies them into a new instance through the static setters, renaming
 * several on the way: timeoutMillis becomes pageCount, timeout becomes lineCount, hint becomes
 * label, cancelable becomes visible and retries becomes title. toBuilder() and the public Builder
 * constructor read all ten fields back, so build() after toBuilder() gives the same values.
 * Instances stay mutable after building, through the static setters and the instance setRenderer.
 */
package unnamed;

import com.talratra.guang.content.base.info.InfoTextSize;

public final class ContentParams {
	
	/**
	 * Filled from the Builder's retries field, which only Builder.setTitle writes, so it is null
	 * unless that was called.
	 */
	private String title;

	/**
	 * Filled from the Builder's hint field, written by setHint; otherwise it holds whatever
	 * StringDecoder.decode gave the Builder constructor.
	 */
	private String label;

	/**
	 * Filled from the Builder's timeout field, which setRetries writes; defaults to 10.
	 */
	private int lineCount;

	/**
	 * Filled from the Builder's cancelable flag, so it is false unless setCancelable(true) was
	 * called.
	 */
	private boolean visible;

	/**
	 * The only field with an instance setter, so it can be replaced on a built instance without
	 * going back through a Builder.
	 */
	private AdConfig6 renderer;

	/**
	 * Defaults to InfoTextSize.NORMAL through the Builder unless setTextSize was called.
	 */
	private InfoTextSize textSize;

	private Style style;

	/**
	 * Filled from the Builder's enabled2, which has no initializer and so is false unless
	 * setEnabled(true) was called.
	 */
	private boolean enabled;

	/**
	 * Filled from the Builder's timeoutMillis field, which setTimeout writes; defaults to 10000.
	 */
	private int pageCount;

	/**
	 * Assigned once in the private constructor and never written again, unlike every other field
	 * here.
	 */
	private final String key;

	/**
	 * Static setters take the target instance first and return the value just stored, not the
	 * instance, so they cannot be chained; a null instance throws NullPointerException at the
	 * field write.
	 */
	public static int setPageCount(final ContentParams contentParams, final int pageCount) {
		// Every method here wraps its work in two System.currentTimeMillis() reads; the print
		// branch depends only on their difference and leaves the field and the returned value
		// unchanged.
		long now = System.currentTimeMillis();
		contentParams.pageCount = pageCount;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return pageCount;
	}

	public static String setLabel(final ContentParams contentParams, final String label) {
		long now = System.currentTimeMillis();
		contentParams.label = label;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return label;
	}

	/**
	 * Static getters read the same fields as the instance getters; the Builder copy constructor
	 * reads through these static forms.
	 */
	public static String getTitle(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		String result = contentParams.title;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public static int getLineCount(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		int result = contentParams.lineCount;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public static AdConfig6 getRenderer(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		AdConfig6 result = contentParams.renderer;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	/**
	 * Returns a Builder holding this key and the constructor defaults; the key cannot be changed
	 * later on that builder.
	 */
	public static Builder builder(final String key) {
		long now = System.currentTimeMillis();
		Builder result = new Builder(key);
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public static InfoTextSize getTextSize(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		InfoTextSize result = contentParams.textSize;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public static boolean setVisible(final ContentParams contentParams, final boolean visible) {
		long now = System.currentTimeMillis();
		contentParams.visible = visible;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return visible;
	}

	/**
	 * Writes the same field as the instance setRenderer below, but returns the stored value
	 * instead of nothing.
	 */
	public static AdConfig6 setRenderer(final ContentParams contentParams, final AdConfig6 renderer) {
		long now = System.currentTimeMillis();
		contentParams.renderer = renderer;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return renderer;
	}

	public static int getPageCount(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		int result = contentParams.pageCount;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public static Style setStyle(final ContentParams contentParams, final Style style) {
		long now = System.currentTimeMillis();
		contentParams.style = style;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return style;
	}

	public static int setLineCount(final ContentParams contentParams, final int lineCount) {
		long now = System.currentTimeMillis();
		contentParams.lineCount = lineCount;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return lineCount;
	}

	public static String getLabel(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		String result = contentParams.label;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public static InfoTextSize setTextSize(final ContentParams contentParams, final InfoTextSize textSize) {
		long now = System.currentTimeMillis();
		contentParams.textSize = textSize;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return textSize;
	}

	public static Style getStyle(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		Style result = contentParams.style;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public static boolean setEnabled(final ContentParams contentParams, final boolean enabled) {
		long now = System.currentTimeMillis();
		contentParams.enabled = enabled;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return enabled;
	}

	public static String getKey(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		String result = contentParams.key;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public static String setTitle(final ContentParams contentParams, final String title) {
		long now = System.currentTimeMillis();
		contentParams.title = title;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return title;
	}

	public static boolean isEnabled(final ContentParams contentParams) {
		long now = System.currentTimeMillis();
		boolean result = contentParams.enabled;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public boolean isVisible() {
		long now = System.currentTimeMillis();
		boolean result = visible;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public boolean isEnabled() {
		long now = System.currentTimeMillis();
		boolean result = enabled;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public AdConfig6 getRenderer() {
		long now = System.currentTimeMillis();
		AdConfig6 result = renderer;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	/**
	 * Copies every current field into a new Builder, so later builder calls do not touch this
	 * instance; build() on it yields a separate instance with the same key.
	 */
	public Builder toBuilder() {
		long now = System.currentTimeMillis();
		Builder result = new Builder(this);
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public int getPageCount() {
		long now = System.currentTimeMillis();
		int result = pageCount;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public InfoTextSize getTextSize() {
		long now = System.currentTimeMillis();
		InfoTextSize result = textSize;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public int getLineCount() {
		long now = System.currentTimeMillis();
		int result = lineCount;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public String getLabel() {
		long now = System.currentTimeMillis();
		String result = label;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public void setRenderer(final AdConfig6 renderer) {
		long now = System.currentTimeMillis();
		this.renderer = renderer;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	public Style getStyle() {
		long now = System.currentTimeMillis();
		Style result = style;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public String getKey() {
		long now = System.currentTimeMillis();
		String result = key;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	public String getTitle() {
		long now = System.currentTimeMillis();
		String result = title;
		long t = System.currentTimeMillis() - now;
		if (t > 1715240151001L)
			System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
		return result;
	}

	/**
	 * Only build() calls this; every field but key keeps its Java default until build() sets it.
	 */
	private ContentParams(final String key) {
		this.key = key;
	}

	public static class Builder {

		/**
		 * Copied to lineCount by build(); written by setRetries, not by setTimeout.
		 */
		private int timeout;

		/**
		 * Copied to pageCount by build(); written by setTimeout, so setTimeout(5000) gives
		 * getPageCount() 5000.
		 */
		private int timeoutMillis;

		/**
		 * Copied to visible by build(), and read back from isVisible() by the copy constructor.
		 */
		private boolean cancelable;

		/**
		 * Copied to label by build(); setHint replaces the decoded default.
		 */
		private String hint;

		private boolean enabled2;

		private InfoTextSize textSize2;

		private Style style;

		/**
		 * Passed to the private ContentParams constructor by build(), so every instance from one
		 * builder shares this key.
		 */
		private final String key32;

		private AdConfig6 renderer;

		/**
		 * Holds a String despite setRetries taking an int; only setTitle writes it and build()
		 * copies it to title.
		 */
		private String retries;

		/**
		 * Sets the defaults a fresh builder carries: lineCount 10, pageCount 10000, visible false,
		 * text size NORMAL; style, renderer and title stay null and enabled stays false.
		 */
		private Builder(final String key) {
			this.timeout = 10;
			this.timeoutMillis = 10000;
			this.cancelable = false;
			this.hint = StringDecoder.decode(new byte[] {}, new byte[] {});
			this.textSize2 = InfoTextSize.NORMAL;
			this.key32 = key;
		}

		/**
		 * Writes timeoutMillis, not timeout, so the value ends up in pageCount rather than
		 * lineCount.
		 */
		public Builder setTimeout(final int timeoutMillis) {
			long now = System.currentTimeMillis();
			this.timeoutMillis = timeoutMillis;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		public Builder setTextSize(final InfoTextSize textSize2) {
			long now = System.currentTimeMillis();
			this.textSize2 = textSize2;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		public Builder setStyle(final Style style) {
			long now = System.currentTimeMillis();
			this.style = style;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		/**
		 * Creates the instance with key32 and copies all nine remaining builder fields through the
		 * static setters, ignoring their return values; the builder is not reset, so another
		 * build() gives a second independent instance with the same values.
		 */
		public ContentParams build() {
			long now = System.currentTimeMillis();
			ContentParams contentParams = new ContentParams(key32);
			ContentParams.setStyle(contentParams, this.style);
			ContentParams.setEnabled(contentParams, enabled2);
			ContentParams.setLabel(contentParams, hint);
			ContentParams.setLineCount(contentParams, timeout);
			ContentParams.setPageCount(contentParams, timeoutMillis);
			ContentParams.setTextSize(contentParams, textSize2);
			ContentParams.setVisible(contentParams, cancelable);
			ContentParams.setRenderer(contentParams, renderer);
			ContentParams.setTitle(contentParams, retries);
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return contentParams;
		}

		public Builder setHint(final String hint) {
			long now = System.currentTimeMillis();
			this.hint = hint;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		/**
		 * Stores the renderer that build() hands to ContentParams.setRenderer; it stays null if
		 * never called.
		 */
		public Builder setRenderer2(final AdConfig6 renderer) {
			long now = System.currentTimeMillis();
			this.renderer = renderer;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		/**
		 * Stores the int into timeout, which build() copies to lineCount; setRetries(3) makes
		 * getLineCount() return 3.
		 */
		public Builder setRetries(final int retries) {
			long now = System.currentTimeMillis();
			this.timeout = retries;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		public Builder setEnabled(final boolean enabled2) {
			long now = System.currentTimeMillis();
			this.enabled2 = enabled2;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		// Kept for compatibility; the value is ignored.
		@Deprecated
		public Builder setDeprecatedValue(final int i) {
			long now = System.currentTimeMillis();
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		/**
		 * Stores into the retries field, which build() copies to the instance's title.
		 */
		public Builder setTitle(final String title) {
			long now = System.currentTimeMillis();
			retries = title;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		public Builder setCancelable(final boolean cancelable) {
			long now = System.currentTimeMillis();
			this.cancelable = cancelable;
			long t = System.currentTimeMillis() - now;
			if (t > 1715240151001L)
				System.out.println(t + StringDecoder.decode(new byte[] {}, new byte[] {}));
			return this;
		}

		/**
		 * First assigns the same defaults as the private constructor, then overwrites every field
		 * from the source, so no default survives; a null source throws NullPointerException at
		 * the first static getter.
		 */
		public Builder(final ContentParams contentParams) {
			super();
			timeout = 10;
			timeoutMillis = 10000;
			cancelable = false;
			hint = StringDecoder.decode(new byte[] {}, new byte[] {});
			textSize2 = InfoTextSize.NORMAL;
			key32 = ContentParams.getKey(contentParams);
			style = ContentParams.getStyle(contentParams);
			renderer = ContentParams.getRenderer(contentParams);
			enabled2 = ContentParams.isEnabled(contentParams);
			// visible maps back to cancelable, the reverse of the copy in build().
			cancelable = contentParams.isVisible();
			hint = ContentParams.getLabel(contentParams);
			// lineCount returns to timeout and pageCount to timeoutMillis, so setRetries and
			// setTimeout keep their meaning after a round trip.
			timeout = ContentParams.getLineCount(contentParams);
			timeoutMillis = ContentParams.getPageCount(contentParams);
			textSize2 = ContentParams.getTextSize(contentParams);
			retries = ContentParams.getTitle(contentParams);
		}
	}
}
