/*
 * Pulls out the text that sits between a decoded start marker and a decoded end marker, and skips
 * a fixed six characters from where the start marker is found.
 */
package unnamed;

public class DelimitedTextExtractor {
    // 返回起始标记（6 个字符）之后、结束标记之前的文本；无结束标记时返回其后全部文本
    public static String extractBetween(String text) {
        int start = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int end;
        if (start != -1) {

            end = text.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (end != -1) {
                if (start + 6 < end) {
                    return text.substring(start + 6, end);
                }

                // If the first end match is not past start + 6, the last match is tried instead;
                // for example, start 2 with end matches at 4 and 20 gives substring(8, 20), and
                // with no later match the remainder from start + 6 is returned.
                end = text.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (end != -1 && start + 6 < end) {
                    return text.substring(start + 6, end);
                }
            }
            return text.substring(start + 6);
        }
        return null;
    }
}
