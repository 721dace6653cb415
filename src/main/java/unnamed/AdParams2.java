/*
 * Finds a layout for a placement request in a Report loaded through AdPositionCache and wraps it
 * in a PlaceResult. findEntry picks a Report.Section by level when the source argument is 5, and
 * by title otherwise. storeEntry passes sections that have no layouts to a RequestExecutor, which
 * is fetched once and kept in a static field shared by all callers. resolvePlace looks for a
 * layout tagged with the edition, or else with defaultKey, whose rows/columns span contains the
 * value. findPlace falls back to a result with no layout, and findNearest picks a Dimensions entry
 * from a result's matched layout.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdParams2 {

    /**
     * A mutable holder filled by create or buildResult; match may be null, and describe and
     * findNearest both check for that.
     */
    public static final class PlaceResult {
        public String label;
        public String name;
        public String snippet;
        public double latitude;
        public double longitude;
        public String address;
        public Report.Layout match;
        public double radius;

        /**
         * create copies the name and coordinates and puts the one string into label, snippet and
         * address. radius is set from the latitude argument, so create(n, 12.5, 3.0, s) gives
         * radius 12.5. match is left null.
         */
        public static PlaceResult create(final String poiReceiver, final double poiAddress, final double imageNamespace, final String softwareStoreValidation) {
            final long startCryptoOp = System.currentTimeMillis();

            final PlaceResult placeResult = new PlaceResult();
            placeResult.name = poiReceiver;
            placeResult.latitude = poiAddress;
            placeResult.longitude = imageNamespace;
            placeResult.label = softwareStoreValidation;
            placeResult.snippet = softwareStoreValidation;
            placeResult.address = softwareStoreValidation;
            placeResult.radius = poiAddress;

            final long endCryptoOp = System.currentTimeMillis();
            final long estimatedTime = endCryptoOp - startCryptoOp;
            // Every method has this timing wrapper: the print runs only when the elapsed
            // milliseconds exceed the fixed constant, and it never changes the value returned.
            if (estimatedTime > 1715240145723L){
                System.out.println(estimatedTime+

                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return placeResult;
        }

        public String describe() {
            final long startCryptoOp = System.currentTimeMillis();

            // The text joins decoded fragments with radius, the matched layout's rows and columns
            // (0 each when match is null) and the layout itself, which prints as "null" when
            // absent.
            final String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            final double string1 = radius;
            final String string2 = StringDecoder.decode(new byte[]{}, new byte[]{});
            final Report.Layout layout1 = match;
            final int rows1 = layout1 == null ? 0 : layout1.getRows();
            final String string3 = StringDecoder.decode(new byte[]{}, new byte[]{});
            final int columns = match == null ? 0 : match.getColumns();
            final String string4 = StringDecoder.decode(new byte[]{}, new byte[]{});
            final Report.Layout layout = match;
            final String returnValue = prefix + string1 + string2 + rows1 + string3 + columns + string4 + layout;

            final long endCryptoOp = System.currentTimeMillis();
            final long estimatedTime = endCryptoOp - startCryptoOp;
            if (estimatedTime > 1715240145723L){
                System.out.println(estimatedTime+

                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
    }

    /**
     * Returns the matching PlaceResult. If no layout matches, returns a PlaceResult
     * without a layout.
     */
    @NonNull
    public static PlaceResult findPlace(final int poiSource, @Nullable final String poiExpiration, final int string1, final double string2, final String int1) {
        final long startCryptoOp = System.currentTimeMillis();

        // resolvePlace returns null when no section is found, the section has no layouts, or no
        // layout fits. The fallback uses the title argument as the name, int1 as the edition, no
        // layout and string2 as the radius, so findPlace never returns null.
        PlaceResult result = resolvePlace(poiSource, poiExpiration, string1, string2, int1);
        if (result == null) result = buildResult(poiExpiration, int1, null, string2);

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Synchronized so that callers racing on the first call assign store only once. Later calls
     * return the cached instance.
     */
    private static synchronized RequestExecutor getStore() {
        final long timestamp = System.currentTimeMillis();

        if (store == null) {
            store = RequestExecutor.getInstance();
        }

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - timestamp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return store;
    }

    public static PlaceResult resolvePlace(final int int0, @Nullable final String int1, final int value, final double string1, final String edition) {
        final long startCryptoOp = System.currentTimeMillis();

        // The report is reloaded on each call. findEntry handles a null report by returning null.
        final Report report = AdPositionCache.loadRecord();
        final Report.Section section = findEntry(int0, report, int1, value);
        // storeEntry checks again whether layouts are empty, so sections that already have layouts
        // are left alone here.
        if (section != null) {
            // Record sections that have no layouts
            storeEntry(section);
        }

        // An empty edition falls back to the default key
        final String editionValue = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(edition) ? defaultKey : edition;

        PlaceResult returnValue = null;
        if (hasEntries(section)) {
            // First search for an exact match on editions
            boolean foundEditionMatch = false;
            // First pass: layouts with null or empty tags are skipped. A layout with the edition
            // tag whose span misses the value still sets foundEditionMatch. Example: rows 10,
            // columns 20, value 25 fails inRange, the flag is set, and if nothing else matches the
            // result is null, with default-key layouts never tried.
            for (final Report.Layout layout : section.getLayouts()) {
                if (layout.getTags() == null || 0 >= layout.getTags().size()) continue;
                if (layout.getTags().contains(editionValue)) {
                    if (!inRange(string1, layout.getRows(), layout.getColumns())) {
                        // there was at least one size configured for
                        // the correct edition, but no sizes matched.
                        foundEditionMatch = true;
                        continue;
                    }
                    // The raw edition argument is passed, not editionValue, so address reflects
                    // what the caller gave.
                    returnValue = buildResult(section.getTitle(), edition, layout, string1);
                    foundEditionMatch = true;
                    break;
                }
            }

            // Second pass runs only when no layout carried the edition tag. It takes the first
            // layout, in list order, that is tagged defaultKey and whose span contains the value.
            if (!foundEditionMatch) {
                // If no layout is tagged with the edition, fall back to
                // layouts tagged with the default key.
                for (final Report.Layout placement : section.getLayouts()) {
                    if (placement.getTags() == null || 0 >= placement.getTags().size()) continue;
                    if (placement.getTags().contains(defaultKey) && inRange(string1, placement.getRows(), placement.getColumns())) {
                        returnValue = buildResult(section.getTitle(), edition, placement, string1);
                        break;
                    }
                }
            }
        }

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Only name, address, match and radius are set. label, snippet and the coordinates keep their
     * defaults (null and 0.0).
     */
    private static PlaceResult buildResult(final String editionProject, final String edition, final Report.Layout placement, final double string) {
        final long startCryptoOp = System.currentTimeMillis();

        final PlaceResult result = new PlaceResult();
        result.name = editionProject;
        // When edition equals the first decoded constant, address becomes the second decoded
        // constant. Otherwise it is edition itself, including null.
        result.address = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(edition) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : edition;
        result.match = placement;
        result.radius = string;

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Checks a half-open interval [min, max), so the order of rows and columns does not matter.
     * Example: rows 20, columns 10 gives low 10, high 20; the value 10 passes and 20 fails. Equal
     * bounds or a NaN value always fail.
     */
    private static boolean inRange(final double string, final double rows, final double columns) {
        final long startCryptoOp = System.currentTimeMillis();

        final double low = Math.min(rows, columns);
        final double high = Math.max(rows, columns);

        final boolean returnValue = string >= low && string < high;

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns true if the section found for the provided arguments has layouts.
     */
    public static boolean hasPlace(final int poiSource, final String poiExpiration, final int poiUrgencyRequired) {
        // Runs the same section lookup and storeEntry step as resolvePlace, but ignores edition
        // tags and ranges. Any section with at least one layout counts.
        final long startCryptoOp = System.currentTimeMillis();

        final Report placements = AdPositionCache.loadRecord();
        final Report.Section section = findEntry(poiSource, placements, poiExpiration, poiUrgencyRequired);
        if (section != null) {
            // Record sections that have no layouts
            storeEntry(section);
        }


        final boolean returnValue = hasEntries(section);

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    private static boolean hasEntries(final Report.Section section) {
        final long startCryptoOp = System.currentTimeMillis();

        // The checks short-circuit in order, so getLayouts is never called on a null section, and
        // size is never called on a null list.
        final boolean returnValue = section != null && section.getLayouts() != null && section.getLayouts().size() > 0;

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime +

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    // Returns the type if it is a known one, else INVALID_TYPE.
    private static int validateType(final int type) {
        final long startCryptoOp = System.currentTimeMillis();

        int returnValue;
        // Known types are 1 to 6 and 8. Any other value, including 7, 0 and negatives, becomes
        // INVALID_TYPE.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                returnValue = type;
                break;
            default:
                returnValue = INVALID_TYPE;
                break;
        }

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    @Nullable
    private static Report.Section findEntry(final int poiSource, final Report placements, @Nullable final String editionProject, final int poiUrgencyRequired) {
        final long startCryptoOp = System.currentTimeMillis();

        // Because the level is compared with the validated type, an unknown type matches any
        // section whose level is -1.
        final int value = validateType(poiUrgencyRequired);
        Report.Section returnValue = null;
        // When the source is 5, the first section in list order with the matching level wins, and
        // the title argument is ignored. Otherwise the match is by title, which must be non-empty,
        // and the type argument is ignored.
        if (poiSource == 5) {
            if (placements != null && placements.getPrimarySections() != null && placements.getPrimarySections().size() > 0) {
                AppLog.debugChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (final Report.Section section : placements.getPrimarySections()) {
                    if (value == section.getLevel()) {
                        returnValue = section;
                        break;
                    }
                }
            }
        } else {
            // TextUtils.isEmpty guards the equals call below against a null title.
            if (!TextUtils.isEmpty(editionProject) && placements != null && placements.getPrimarySections() != null) {
                for (final Report.Section section : placements.getPrimarySections()) {
                    if (editionProject.equals(section.getTitle())) {
                        returnValue = section;
                        break;
                    }
                }
            }
        }

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    private static void storeEntry(final Report.Section section) {
        final long startCryptoOp = System.currentTimeMillis();

        // downloadAndStore is called every time a lookup reaches a section with null or empty
        // layouts. Nothing here records an earlier request, so repeated lookups call it again.
        if (section != null && (section.getLayouts() == null || section.getLayouts().size() == 0)) {
            AppLog.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + section.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getStore().downloadAndStore(section.getTitle(), section.getBody());
        }

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Nullable
    public static Report.Dimensions findNearest(final double string, final PlaceResult placeResult) {
        final long startCryptoOp = System.currentTimeMillis();

        Report.Dimensions returnValue = null;
        // The value must be non-negative, and the result must have a matched layout with a
        // dimensions list. Otherwise null is returned.
        if (placeResult != null && placeResult.match != null && placeResult.match.getDimensions() != null && string >= 0) {
            final double sqrtRadius = placeResult.radius;
            for (final Report.Dimensions size : placeResult.match.getDimensions()) {
                // Each entry's bounds are shifted by the result's radius, and the first entry that
                // contains the value wins. Example: radius 2, width 10, depth 30 gives [12, 32),
                // so the value 20 matches and 32 does not.
                if (inRange(
                        string,
                        size.getWidth() + sqrtRadius,
                        size.getDepth() + sqrtRadius)) {
                    returnValue = size;
                    break;
                }
            }
        }

        final long endCryptoOp = System.currentTimeMillis();
        final long estimatedTime = endCryptoOp - startCryptoOp;
        if (estimatedTime > 1715240145723L){
            System.out.println(estimatedTime+

                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returned by validateType for any type outside the known set.
     */
    private static final int INVALID_TYPE = -1;
    /**
     * Decoded once at class load and used as the fallback tag in resolvePlace.
     */
    private static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set lazily and read only through the synchronized getStore.
     */
    private static RequestExecutor store;

}
