/*
 * Converts an auto-strategy protobuf response into a Report tree and renders a Report's section
 * counts and titles as text. parseResponse turns the flash list into secondary sections. Each of
 * those gets layouts from buildStrategyGroups, which in turn builds dimensions through
 * buildStrategyItems. The addr list becomes primary sections through buildAddressConfig, which
 * sets a URL body and no layouts. serialize reads only counts and titles from the two section
 * lists. Each method times itself with wall-clock millis and prints the elapsed time only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyParser {

    /**
     * Copies each group field by field. The bid prices go through an (int) cast, which drops any
     * fractional part if the proto value is floating point. The result is null, not an empty list,
     * when the input is null or empty, so readers of a section's layouts must handle null.
     */
    private static ArrayList<Report.Layout> buildStrategyGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> protoGroups) {
        long ts = System.currentTimeMillis();
        ArrayList<Report.Layout> groups = null;
        if (protoGroups != null && protoGroups.size() > 0) {
            groups = new ArrayList();
            for(AdAutoStrategyFileProto.AdAutoStrategyGroup protoGroup : protoGroups) {
                Report.Layout group = new Report.Layout();
                group.setPriority(protoGroup.getAbscissa());
                group.setColumns((int)protoGroup.getBidPriceHigh());
                group.setRows((int)protoGroup.getBidPriceLow());
                group.setDimensions(buildStrategyItems(protoGroup.getAutoStrategyDetailsList()));
                group.setTags(protoGroup.getAdPlatformsList());
                groups.add(group);
            }
        }
        // Elapsed time replaces the start stamp and is compared with a fixed threshold before
        // anything is printed.
        ts = System.currentTimeMillis() - ts;
        if (ts > 1715240145573L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return groups;
    }

    /**
     * Uses the same null-on-empty rule as buildStrategyGroups. The two ECPM gaps are cast to int,
     * while ordinate and probability are passed through unchanged.
     */
    private static ArrayList<Report.Dimensions> buildStrategyItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> protoItems) {
        long ts = System.currentTimeMillis();
        ArrayList<Report.Dimensions> items = null;
        if (protoItems != null && protoItems.size() > 0) {
            items = new ArrayList();
            for(AdAutoStrategyFileProto.AdAutoStrategyItem protoItem : protoItems) {
                Report.Dimensions item = new Report.Dimensions();
                item.setDepth((int)protoItem.getEcpmGapHigh());
                item.setWidth((int)protoItem.getEcpmGapLow());
                item.setHeight(protoItem.getOrdinate());
                item.setScale(protoItem.getProbability());
                items.add(item);
            }
        }
        ts = System.currentTimeMillis() - ts;
        if (ts > 1715240145573L) {
            System.out.println(ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return items;
    }

    /**
     * data must be non-null. Flash entries are processed before addr entries. An empty proto list
     * still produces an empty, non-null section list, unlike the group and item builders, which
     * return null.
     */
    public static Report parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse data) {
        long ts = System.currentTimeMillis();
        Report report = new Report();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> secondaryConfigs = data.getFlashList();
        if (secondaryConfigs != null) {
            ArrayList<Report.Section> secondarySections = new ArrayList();
            // The list is attached to the report before it is filled, so the report holds the same
            // list that receives the sections.
            report.setSecondarySections(secondarySections);
            for(AdAutoStrategyFileProto.AdAutoStrategyConfig protoSection : secondaryConfigs) {
                Report.Section section = new Report.Section();
                // Title comes from the strategy ID and level from the ad position type, the same
                // mapping buildAddressConfig uses.
                section.setTitle(protoSection.getAutoStrategyId());
                section.setLevel(protoSection.getAdPositionType());
                section.setLayouts(buildStrategyGroups(protoSection.getAdAutoStrategyTablesList()));
                secondarySections.add(section);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> primaryConfigs = data.getAddrList();
        if (primaryConfigs != null) {
            ArrayList<Report.Section> primarySections = new ArrayList();
            report.setPrimarySections(primarySections);
            // Each address entry becomes a section whose body is the URL, instead of one with
            // layouts.
            for(AdAutoStrategyFileProto.AutoStrategyAddress protoSection2 : primaryConfigs) {
                Report.Section section2 = buildAddressConfig(protoSection2);
                primarySections.add(section2);
            }
        }
        long now = System.currentTimeMillis() - ts;
        if (now > 1715240145573L) {
            System.out.println(now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return report;
    }

    // Address entries carry only a URL, no strategy tables.
    private static Report.Section buildAddressConfig(AdAutoStrategyFileProto.AutoStrategyAddress from) {
        long ts = System.currentTimeMillis();
        Report.Section section = new Report.Section();
        section.setTitle(from.getAutoStrategyId());
        section.setLevel(from.getAdPositionType());
        // Layouts are set to null explicitly, so address sections never carry layouts.
        section.setLayouts(null);
        section.setBody(from.getUrl());
        long now = System.currentTimeMillis() - ts;
        if (now > 1715240145573L) {
            System.out.println(now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return section;
    }

    /**
     * Writes the combined count, then the secondary count with its titles, then the primary count
     * with its titles. A null list counts as zero. For example, 2 secondary and 1 primary sections
     * give 3, then 2 and two titles, then 1 and one title, with decoded separator text between the
     * parts.
     */
    public static String serialize(Report report) {
        long ts = System.currentTimeMillis();
        ArrayList<Report.Section> secondarySections = report.getSecondarySections();
        ArrayList<Report.Section> primarySections = report.getPrimarySections();
        StringBuilder sb = new StringBuilder();
        int secondaryCount = secondarySections != null ? secondarySections.size() : 0;
        int primaryCount = primarySections != null ? primarySections.size() : 0;
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(secondaryCount + primaryCount);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(secondaryCount);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The title block and its enclosing markers are written only for a non-empty list, so a
        // zero count is followed directly by the next segment.
        if (secondaryCount > 0) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for(Report.Section section1 : secondarySections) {
                sb.append(section1.getTitle());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(primaryCount);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (primaryCount > 0) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for(Report.Section section2 : primarySections) {
                sb.append(section2.getTitle());
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = sb.toString();
        long now = System.currentTimeMillis() - ts;
        if (now > 1715240145573L) {
            System.out.println(now + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
