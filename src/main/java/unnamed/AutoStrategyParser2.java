/*
 * Turns an ad auto-strategy protobuf response into a Report tree and can write a Report back out
 * as a short text summary. parseResponse maps the auto strategy list to the secondary sections and
 * the V2 list to the primary sections. Each strategy becomes a Section whose layouts come from
 * convertTables, which builds each layout's dimensions through convertDetails. encode reads both
 * section lists back, writes their combined count and appends the queued section titles between
 * decoded separator strings.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyParser2 {

    /**
     * 将 protobuf 策略表转换为 Layout 列表
     */
    private static ArrayList<Report.Layout> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> protoList) {
        // Stays null for a null or empty input, so a strategy without tables gets null layouts
        // rather than an empty list.
        ArrayList<Report.Layout> list = null;
        if (protoList != null && protoList.size() > 0) {
            list = new ArrayList();
            for (AdAutoStrategyProto.AdAutoStrategyTable item : protoList) {
                Report.Layout table = new Report.Layout();
                // The (int) casts below narrow the bid price bounds, so a value with a fraction or
                // outside int range is not kept unchanged.
                table.setPriority(item.getAbscissa());
                table.setColumns((int)item.getBidPriceHigh());
                table.setRows((int)item.getBidPriceLow());

                List<AdAutoStrategyProto.AdAutoStrategyDetail> detailProto = item.getAutoStrategyDetailsList();
                // Null when the table has no details, by the same rule as convertDetails.
                table.setDimensions(convertDetails(detailProto));

                table.setTags(item.getAdPlatformsList()); // 平台列表

                list.add(table);
            }
        }
        return list;
    }

    private static ArrayList<Report.Dimensions> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> protoList) {
        // Returns null, not an empty list, for null or empty input; each detail maps its ECPM gap
        // bounds (narrowed by cast), ordinate and probability onto one Dimensions.
        ArrayList<Report.Dimensions> list = null;
        if (protoList != null && protoList.size() > 0) {
            list = new ArrayList();
            for (AdAutoStrategyProto.AdAutoStrategyDetail item : protoList) {
                Report.Dimensions detail = new Report.Dimensions();
                detail.setDepth((int)item.getEcpmGapHigh());
                detail.setWidth((int)item.getEcpmGapLow());
                detail.setHeight(item.getOrdinate());
                detail.setScale(item.getProbability());
                list.add(detail);
            }
        }
        return list;
    }

    public static Report parseResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        Report report = new Report();
        List<AdAutoStrategyProto.AdAutoStrategy> protoList = response.getAutoStrategiesList();

        // The list is attached to the report before it is filled, so an empty proto list still
        // leaves a non-null, empty secondary list.
        if (protoList != null) {
            ArrayList<Report.Section> secondary = new ArrayList();
            report.setSecondarySections(secondary);
            for (AdAutoStrategyProto.AdAutoStrategy item : protoList) {
                // Builds the section with the same steps as convertStrategy.
                Report.Section section = new Report.Section();
                section.setTitle(item.getAutoStrategyId());
                section.setLevel(item.getAdPositionType());

                List<AdAutoStrategyProto.AdAutoStrategyTable> temp = item.getAdAutoStrategyTablesList();
                section.setLayouts(convertTables(temp));
                secondary.add(section);
            }
        }
        // The variable is reused for the V2 list, whose sections go to the primary list.
        protoList = response.getAutoV2StrategiesList();
        if (protoList != null) {
            ArrayList<Report.Section> primary = new ArrayList();
            report.setPrimarySections(primary);
            for (AdAutoStrategyProto.AdAutoStrategy item : protoList) {
                Report.Section section = convertStrategy(item);
                primary.add(section);
            }
        }
        return report;
    }

    public static Report.Section convertStrategy(AdAutoStrategyProto.AdAutoStrategy item) {
        Report.Section section = new Report.Section();
        section.setTitle(item.getAutoStrategyId());
        section.setLevel(item.getAdPositionType());

        List<AdAutoStrategyProto.AdAutoStrategyTable> temp = item.getAdAutoStrategyTablesList();
        section.setLayouts(convertTables(temp));

        return section;
    }

    /**
     * 将策略清单对象编码为字符串
     */
    public static String encode(Report report)
    {
        ArrayList<Report.Section> secondary = report.getSecondarySections();
        ArrayList<Report.Section> primary = report.getPrimarySections();

        StringBuilder builder = new StringBuilder();
        List<Report.Section> items = new ArrayList();

        // A null list counts as zero sections.
        int secondaryCount = 0;
        String textPrefix = "";
        if (secondary != null) {
            secondaryCount = secondary.size();
        }
        // Only a non-empty secondary list sets the prefix and queues its sections for the title
        // block.
        if (secondaryCount > 0) {
            textPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            items.addAll(secondary);
        }

        int primaryCount = 0;
        if (primary != null) {
            primaryCount = primary.size();
        }
        // The count written out sums both lists, whichever sections were queued.
        int fullCount = secondaryCount + primaryCount;

        // The primary sections are queued only when no prefix was set above.
        if (TextUtils.isEmpty(textPrefix)) {
            textPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
            items.addAll(primary);
        }
        // Output is prefix, separator, count, separator, then the title block if the count is
        // above zero.
        builder.append(textPrefix);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(fullCount);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Example: secondary titles "a" and "b" with primary null give count 2, then a block
        // opener, "a" and a separator, "b" and a separator, then a closing string.
        if (fullCount > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (Report.Section section : items) {
                String title = section.getTitle();
                builder.append(title);
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder.toString();
    }




}
