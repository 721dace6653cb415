/*
 * Holds a mutable, nested data model for a report: a Report owns two lists of Section, each
 * Section owns a list of Layout, and each Layout owns a list of Dimensions. The equals, hashCode
 * and toString methods walk down through those lists, so two reports are equal only when the whole
 * tree below them matches, element by element and in order. Objects start empty from their no-arg
 * constructors and are filled through setters, in any order. Every method also reads the wall
 * clock at entry and, before each return, prints the elapsed milliseconds only if they exceed a
 * fixed threshold; the returned value never depends on that check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. Its two section lists are kept apart, so a section moved from one list to the
 * other changes equality and the hash.
 */
public class Report {
	public static final int FIRST_KIND = 2;
	public static final int SECOND_KIND = 5;
	/**
	 * Null until setPrimarySections is called. A null list and an empty list are treated as
	 * different by equals and hashCode.
	 */
	private ArrayList<Section> primarySections;
	/**
	 * Same rules as primarySections. It is compared and hashed before primarySections.
	 */
	private ArrayList<Section> secondarySections;

	public Report() {
	}

	/**
	 * Value equality over both section lists. It checks identity first, then the type, then
	 * canEqual on the other object, then each list. ArrayList.equals compares elements pairwise in
	 * order through Section.equals, so the comparison recurses down to Dimensions. Each early
	 * return skips the remaining field checks.
	 */
	@java.lang.Override
	public boolean equals(final java.lang.Object o) {
		// The start time feeds only the elapsed-time check repeated before every return below; the
		// comparison itself never reads it.
		final long start = System.currentTimeMillis();
		if (o == this)
		{
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		}
		// Because instanceof is false for null, equals(null) returns false here without further
		// work.
		if (!(o instanceof Report))
		{
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
		final Report other = (Report) o;
		// Asks the other object, not this one, whether it accepts a Report. A subclass that
		// overrides canEqual can refuse to equal a plain Report, which keeps equals symmetric
		// across the hierarchy.
		if (!other.canEqual(this))
		{
			long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
		final Object this$secondarySections = this.getSecondarySections();
		final Object other$secondarySections = other.getSecondarySections();
		// Null-safe comparison: two nulls match, null against a list does not, and otherwise the
		// list's own equals decides. For example, null against an empty ArrayList returns false.
		if (this$secondarySections == null ? other$secondarySections != null
			: !this$secondarySections.equals(other$secondarySections))
		{
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
		// Reached only when the secondary lists already match, so a difference in primary sections
		// is the last reason to return false.
		final Object this$primarySections = this.getPrimarySections();
		final Object other$primarySections = other.getPrimarySections();
		if (this$primarySections == null ? other$primarySections != null
			: !this$primarySections.equals(other$primarySections))
		{
			long t1 = System.currentTimeMillis() - start;
			if (t1 > 1715240145572L)
			{
				System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}
		long t2 = System.currentTimeMillis() - start;
		if (t2 > 1715240145572L)
		{
			System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	/**
	 * Combines the two lists in the same order that equals checks them, so objects that equals
	 * accepts always get the same hash. Each step multiplies by 59 and adds the field's hash, or
	 * 43 for null. With both lists null: 1*59+43 = 102, then 102*59+43 = 6061. An empty ArrayList
	 * hashes to 1 instead of 43, so a null list and an empty list give different results.
	 */
	@java.lang.Override
	public int hashCode() {
		final long start = System.currentTimeMillis();
		int result = 1;
		final Object $secondarySections = this.getSecondarySections();
		// Secondary comes first, which matches the check order in equals; swapping the two lines
		// changes every hash value, but equality stays consistent.
		result = result * 59 + ($secondarySections == null ? 43 : $secondarySections.hashCode());
		final Object $primarySections = this.getPrimarySections();
		result = result * 59 + ($primarySections == null ? 43 : $primarySections.hashCode());
		long t = System.currentTimeMillis() - start;
		if (t > 1715240145572L)
		{
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * Stores the caller's list reference as given. Later changes to that list change this report's
	 * equality and hash, so a report used as a hash key must not be mutated while stored.
	 */
	public void setPrimarySections(final ArrayList<Section> primarySections) {
		final long start = System.currentTimeMillis();
		this.primarySections = primarySections;
		long t = System.currentTimeMillis() - start;
		if (t > 1715240145572L)
		{
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Returns the stored reference, not a copy, so callers can mutate the report's list through
	 * it.
	 */
	public ArrayList<Section> getSecondarySections() {
		final long start = System.currentTimeMillis();
		final ArrayList<Section> sections = this.secondarySections;
		long t = System.currentTimeMillis() - start;
		if (t > 1715240145572L)
		{
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return sections;
	}

	public void setSecondarySections(final ArrayList<Section> secondarySections) {
		final long start = System.currentTimeMillis();
		this.secondarySections = secondarySections;
		long t = System.currentTimeMillis() - start;
		if (t > 1715240145572L)
		{
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public ArrayList<Section> getPrimarySections() {
		final long start = System.currentTimeMillis();
		final ArrayList<Section> sections = this.primarySections;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1715240145572L)
		{
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return sections;
	}

	/**
	 * Plain instanceof test on the other object. It is true for Report and any subclass and false
	 * for null. equals calls it on the argument, not on this.
	 */
	public boolean canEqual(final java.lang.Object other) {
		final long start = System.currentTimeMillis();
		boolean b = other instanceof Report;
		final long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1715240145572L)
		{
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return b;
	}

	/**
	 * Joins decoded text pieces with the two lists. The secondary list comes first. A null list
	 * appears as "null" through string concatenation, and a non-null list prints each Section
	 * through Section.toString.
	 */
	@java.lang.Override
	public java.lang.String toString() {
		final long start = System.currentTimeMillis();
		final String tostring = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSecondarySections()
			+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPrimarySections()
			+ StringDecoder.decode(new byte[]{}, new byte[]{});
		long t = System.currentTimeMillis() - start;
		if (t > 1715240145572L)
		{
			System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return tostring;
	}

	/**
	 * Final, so equals needs no canEqual step: instanceof already rules out subclasses. Fields
	 * default to null and 0 until their setters run.
	 */
	public static final class Section {
		private String title;
		private String body;
		private int level;
		/**
		 * Compared through ArrayList.equals, so order and each Layout's value both matter.
		 */
		private ArrayList<Layout> layouts;

		public Section() {
		}

		/**
		 * Checks fields cheapest first: the int level, then the layouts list, then title, then
		 * body. It returns at the first mismatch. Null-valued fields match only other nulls.
		 */
		@java.lang.Override
		public boolean equals(final java.lang.Object o) {
			final long start = System.currentTimeMillis();
			if (o == this)
			{
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1715240145572L)
				{
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return true;
			}
			if (!(o instanceof Section))
			{
				final long t = System.currentTimeMillis() - start;
				if (t > 1715240145572L)
				{
					System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final Section other = (Section) o;
			// Primitive comparison, so a level of 0 left unset equals an explicit 0.
			if (this.getLevel() != other.getLevel())
			{
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1715240145572L)
				{
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final Object this$layouts = this.getLayouts();
			final Object other$layouts = other.getLayouts();
			if (this$layouts == null ? other$layouts != null : !this$layouts.equals(other$layouts))
			{
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1715240145572L)
				{
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final Object this$title = this.getTitle();
			final Object other$title = other.getTitle();
			if (this$title == null ? other$title != null : !this$title.equals(other$title))
			{
				final long t1 = System.currentTimeMillis() - start;
				if (t1 > 1715240145572L)
				{
					System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final Object this$body = this.getBody();
			final Object other$body = other.getBody();
			if (this$body == null ? other$body != null : !this$body.equals(other$body))
			{
				final long t2 = System.currentTimeMillis() - start;
				if (t2 > 1715240145572L)
				{
					System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final long t3 = System.currentTimeMillis() - start;
			if (t3 > 1715240145572L)
			{
				System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		}

		/**
		 * Same scheme as Report.hashCode, applied in the order level, layouts, title, body.
		 * Example with level 2 and every reference null: 1*59+2 = 61, 61*59+43 = 3642, 3642*59+43
		 * = 214921, 214921*59+43 = 12680382. The int arithmetic wraps silently on overflow, which
		 * is harmless for a hash.
		 */
		@java.lang.Override
		public int hashCode() {
			final long start = System.currentTimeMillis();
			int result = 1;
			// The level is added as-is, so a negative level lowers the running total instead of
			// being rejected.
			result = result * 59 + this.getLevel();
			final Object $layouts = this.getLayouts();
			result = result * 59 + ($layouts == null ? 43 : $layouts.hashCode());
			final Object $title = this.getTitle();
			result = result * 59 + ($title == null ? 43 : $title.hashCode());
			final Object $body = this.getBody();
			result = result * 59 + ($body == null ? 43 : $body.hashCode());
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}

		/**
		 * Keeps the caller's list reference, so later edits to that list show up in this section's
		 * equality and hash.
		 */
		public void setLayouts(final ArrayList<Layout> layouts) {
			final long start = System.currentTimeMillis();
			this.layouts = layouts;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * Simple accessor. equals and hashCode read through it rather than the field, as they do
		 * with the other getters.
		 */
		public int getLevel() {
			final long start = System.currentTimeMillis();
			final int levels = this.level;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return levels;
		}

		public void setLevel(final int level) {
			final long start = System.currentTimeMillis();
			this.level = level;
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		public String getBody() {
			final long start = System.currentTimeMillis();
			final String bodie = this.body;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return bodie;
		}

		public String getTitle() {
			final long start = System.currentTimeMillis();
			final String titles = this.title;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return titles;
		}

		public void setBody(final String body) {
			final long start = System.currentTimeMillis();
			this.body = body;
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		public ArrayList<Layout> getLayouts() {
			final long start = System.currentTimeMillis();
			final ArrayList<Layout> layoutss = this.layouts;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return layoutss;
		}

		public void setTitle(final String title) {
			final long start = System.currentTimeMillis();
			this.title = title;
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * Concatenates decoded text pieces with the values in the order layouts, title, level,
		 * body. Nulls render as "null", and the layouts list expands through Layout.toString.
		 */
		@java.lang.Override
		public java.lang.String toString() {
			final long start = System.currentTimeMillis();
			final String tostring = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLayouts()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getBody()
				+ StringDecoder.decode(new byte[]{}, new byte[]{});
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return tostring;
		}
	}

	/**
	 * Final like Section, so equals relies on instanceof alone. The three int fields default to 0,
	 * and the two lists default to null.
	 */
	public static final class Layout {
		private List<String> tags;
		private int columns;
		/**
		 * Each entry's equality comes from Dimensions.equals, so changing a width inside one entry
		 * makes two layouts unequal.
		 */
		private ArrayList<Dimensions> dimensions;
		private int rows;
		private int priority;

		public Layout() {
		}

		public void setRows(final int rows) {
			final long start = System.currentTimeMillis();
			this.rows = rows;
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * Compares priority, columns and rows as ints first, then the dimensions list, then tags.
		 * The tags field is typed as List, so its equals accepts any List holding equal strings in
		 * the same order.
		 */
		@java.lang.Override
		public boolean equals(final java.lang.Object o) {
			final long start = System.currentTimeMillis();
			if (o == this)
			{
				final long t = System.currentTimeMillis() - start;
				if (t > 1715240145571L)
				{
					System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return true;
			}
			if (!(o instanceof Layout))
			{
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1715240145571L)
				{
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final Report.Layout other = (Report.Layout) o;
			// Priority is checked before the grid size. Layouts that differ only in priority are
			// unequal even when every other field matches.
			if (this.getPriority() != other.getPriority())
			{
				final long t1 = System.currentTimeMillis() - start;
				if (t1 > 1715240145571L)
				{
					System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			if (this.getColumns() != other.getColumns())
			{
				final long t2 = System.currentTimeMillis() - start;
				if (t2 > 1715240145571L)
				{
					System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			if (this.getRows() != other.getRows())
			{
				final long t3 = System.currentTimeMillis() - start;
				if (t3 > 1715240145571L)
				{
					System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			// Null-safe like the other reference fields: two null lists are equal, and a null list
			// never equals an empty one.
			final Object this$dimensions = this.getDimensions();
			final Object other$dimensions = other.getDimensions();
			if (this$dimensions == null ? other$dimensions != null : !this$dimensions.equals(other$dimensions))
			{
				final long t4 = System.currentTimeMillis() - start;
				if (t4 > 1715240145571L)
				{
					System.out.println(t4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final Object this$tags = this.getTags();
			final Object other$tags = other.getTags();
			// Last check. Reaching the end means all five fields matched.
			if (this$tags == null ? other$tags != null : !this$tags.equals(other$tags))
			{
				final long t5 = System.currentTimeMillis() - start;
				if (t5 > 1715240145571L)
				{
					System.out.println(t5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}

			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145571L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		}

		/**
		 * Hashes in the same order equals compares: priority, columns, rows, dimensions, tags.
		 * Each step is multiplied by 59, and 43 stands in for a null list. With all ints 0 and
		 * both lists null: 59*59 = 3481 after three steps with 0, then 3481*59+43 = 205422, then
		 * 205422*59+43 = 12119941.
		 */
		@java.lang.Override
		public int hashCode() {
			final long start = System.currentTimeMillis();
			int result = 1;
			// Starting from 1 instead of 0 makes a zero priority still move the value: 1*59+0 =
			// 59.
			result = result * 59 + this.getPriority();
			result = result * 59 + this.getColumns();
			result = result * 59 + this.getRows();
			final Object $dimensions = this.getDimensions();
			result = result * 59 + ($dimensions == null ? 43 : $dimensions.hashCode());
			final Object $tags = this.getTags();
			result = result * 59 + ($tags == null ? 43 : $tags.hashCode());
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145571L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}

		public int getRows() {
			final long start = System.currentTimeMillis();
			final int rowss = this.rows;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145571L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return rowss;
		}

		public List<String> getTags() {
			final long start = System.currentTimeMillis();
			final List<String> tagss = this.tags;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145571L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return tagss;
		}

		public void setPriority(final int priority) {
			final long start = System.currentTimeMillis();
			this.priority = priority;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		public int getColumns() {
			final long start = System.currentTimeMillis();
			final int columnss = this.columns;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return columnss;
		}

		public void setColumns(final int columns) {
			final long start = System.currentTimeMillis();
			this.columns = columns;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		public ArrayList<Dimensions> getDimensions() {
			final long start = System.currentTimeMillis();
			final ArrayList<Dimensions> dimensionss = this.dimensions;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return dimensionss;
		}

		public void setDimensions(final ArrayList<Dimensions> dimensions) {
			final long start = System.currentTimeMillis();
			this.dimensions = dimensions;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		public int getPriority() {
			final long start = System.currentTimeMillis();
			final int priority = this.priority;
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return priority;
		}

		/**
		 * Stores the reference unchanged. Any List implementation is accepted, and null is allowed
		 * and handled by equals and hashCode.
		 */
		public void setTags(final List<String> tags) {
			final long start = System.currentTimeMillis();
			this.tags = tags;
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * Concatenates decoded text pieces with priority, columns, rows, dimensions and tags, in
		 * that order. The dimensions list expands through Dimensions.toString.
		 */
		@java.lang.Override
		public java.lang.String toString() {
			final long start = System.currentTimeMillis();
			final String tostring = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPriority()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getColumns()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRows()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDimensions()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTags()
				+ StringDecoder.decode(new byte[]{}, new byte[]{});
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145571L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return tostring;
		}
	}

	/**
	 * Not final, unlike Section and Layout, so it carries canEqual to let a subclass refuse
	 * equality with a plain Dimensions. All four fields default to zero.
	 */
	public static class Dimensions {
		private int width;
		private int height;
		private double scale;
		private int depth;

		public Dimensions() {
		}

		/**
		 * After identity and type checks, it asks the argument's canEqual, then compares depth,
		 * width, scale and height, returning at the first difference.
		 */
		@java.lang.Override
		public boolean equals(final java.lang.Object o) {
			final long start = System.currentTimeMillis();
			if (o == this)
			{
				final long t1 = System.currentTimeMillis() - start;
				if (t1 > 1715240145572L)
				{
					System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return true;
			}
			if (!(o instanceof Dimensions))
			{
				final long t = System.currentTimeMillis() - start;
				if (t > 1715240145572L)
				{
					System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final Dimensions other = (Dimensions) o;
			// Called on the other object so a subclass that narrows canEqual can make the
			// comparison fail in both directions.
			if (!other.canEqual(this))
			{
				final long t2 = System.currentTimeMillis() - start;
				if (t2 > 1715240145572L)
				{
					System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			if (this.getDepth() != other.getDepth())
			{
				final long t3 = System.currentTimeMillis() - start;
				if (t3 > 1715240145572L)
				{
					System.out.println(t3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			if (this.getWidth() != other.getWidth())
			{
				final long t4 = System.currentTimeMillis() - start;
				if (t4 > 1715240145572L)
				{
					System.out.println(t4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			// Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
			// This matches the bit-based hash below, keeping equal objects' hashes equal.
			if (Double.compare(this.getScale(), other.getScale()) != 0)
			{
				final long t5 = System.currentTimeMillis() - start;
				if (t5 > 1715240145572L)
				{
					System.out.println(t5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			if (this.getHeight() != other.getHeight())
			{
				final long t6 = System.currentTimeMillis() - start;
				if (t6 > 1715240145572L)
				{
					System.out.println(t6 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return true;
		}

		/**
		 * Order is depth, width, scale, height, the same order equals uses. With depth 1, width 2,
		 * scale 0.0 and height 3: 1*59+1 = 60, 60*59+2 = 3542, 3542*59+0 = 208978, 208978*59+3 =
		 * 12329705.
		 */
		@java.lang.Override
		public int hashCode() {
			final long start = System.currentTimeMillis();
			int result = 1;
			result = result * 59 + this.getDepth();
			result = result * 59 + this.getWidth();
			// Hashing the raw bits gives 0.0 and -0.0 different hashes, just as Double.compare
			// treats them as unequal.
			final long $scale = Double.doubleToLongBits(this.getScale());
			// The unsigned shift runs before the XOR, folding the high 32 bits into the low 32
			// before the int cast. For 1.0 the bits are 0x3FF0000000000000, and the folded value
			// is 0x3FF00000, which is 1072693248.
			result = result * 59 + (int) ($scale >>> 32 ^ $scale);
			result = result * 59 + this.getHeight();
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		}

		public double getScale() {
			final long start = System.currentTimeMillis();
			final double scales = this.scale;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return scales;
		}

		public int getDepth() {
			final long start = System.currentTimeMillis();
			final int depths = this.depth;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return depths;
		}

		/**
		 * The parameter named length is what becomes depth. depth is the first field that equals
		 * and hashCode read.
		 */
		public void setDepth(final int length) {
			final long start = System.currentTimeMillis();
			this.depth = length;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		public int getHeight() {
			final long start = System.currentTimeMillis();
			final int heights = this.height;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return heights;
		}

		public void setScale(final double scale) {
			final long start = System.currentTimeMillis();
			this.scale = scale;
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		public int getWidth() {
			final long start = System.currentTimeMillis();
			final int widths = this.width;
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return widths;
		}

		public void setHeight(final int height) {
			final long start = System.currentTimeMillis();
			this.height = height;
			final long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * True for any Dimensions, including subclasses, and false for null. A subclass overriding
		 * it decides whether a plain Dimensions may equal it.
		 */
		public boolean canEqual(final java.lang.Object other) {
			final long start = System.currentTimeMillis();
			final boolean b = other instanceof Dimensions;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return b;
		}

		public void setWidth(final int width) {
			final long start = System.currentTimeMillis();
			this.width = width;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1715240145572L)
			{
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}

		/**
		 * Concatenates decoded text pieces with depth, width, scale and height, in that order. The
		 * scale prints through Java's default double-to-string conversion.
		 */
		@java.lang.Override
		public java.lang.String toString() {
			final long start = System.currentTimeMillis();
			final String tostring = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDepth()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getWidth()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getScale()
				+ StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHeight()
				+ StringDecoder.decode(new byte[]{}, new byte[]{});
			long t = System.currentTimeMillis() - start;
			if (t > 1715240145572L)
			{
				System.out.println(t + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return tostring;
		}
	}
}
