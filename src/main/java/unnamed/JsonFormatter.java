/*
 * Pretty-prints JSON text by inserting newlines and tab indentation around structural characters,
 * and reads optional string fields from an org.json JSONObject. formatJson walks the text one
 * character at a time without parsing it, tracking only whether it is inside a quoted string and
 * the current nesting depth, and calls appendIndent to write the tabs. Text that is not valid JSON
 * is still reformatted rather than rejected, and spaces or newlines already in the input are
 * copied through.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json字符串 格式化
 */
public class JsonFormatter {

    /**
     * 格式化 JSON 字符串
     */
    public static String formatJson(String json) {
        long start = System.currentTimeMillis();
        // Null and empty input both give an empty string; whitespace-only input is not caught here
        // and is copied through unchanged.
        if (null == json || "".equals(json)) {
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146149L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return "";
        }

        try {
            StringBuilder result = new StringBuilder();
            int length = json.length();
            // Current nesting depth, which is the number of tabs written after each inserted
            // newline.
            int number = 0;
            // Previous character, used to spot a quote or comma preceded by a backslash; it is 0
            // before the first character.
            char lastKey = 0;
            // 是否位于字符串（引号）内部
            boolean inString = false;

            // 遍历输入字符串。
            for (int i = 0; i < length; i++) {
                // 获取当前字符。
                char key = json.charAt(i);

                if (key == '"') {
                    // 未被\转义的引号：切换字符串内外状态
                    if (lastKey != '\\') {
                        inString = !inString;
                    }
                    result.append(key);
                } else if (key == ',') {
                    // 逗号后面换行，并缩进，不改变缩进次数；字符串里面的逗号不换行
                    result.append(key);
                    if (lastKey != '\\' && !inString) {
                        result.append('\n');
                        appendIndent(result, number);
                    }
                } else if (key == '[' || key == '{') {
                    // 前方括号、前花括号：后面换行，缩进次数增加一次
                    result.append(key);
                    // Brackets inside strings are copied as they are, so string values keep their
                    // text.
                    if (!inString) {
                        result.append('\n');
                        number++;
                        appendIndent(result, number);
                    }
                } else if (key == ']' || key == '}') {
                    // 后方括号、后花括号：前面换行，缩进次数减少一次
                    if (!inString) {
                        // The newline and reduced indent go before the closing character so it
                        // lines up with its opening line; for {"a":[1,2]} the output lines are {,
                        // then \t"a":[, \t\t1, \t\t2, \t], and finally }.
                        result.append('\n');
                        // Unbalanced closers can push this below zero, and appendIndent then
                        // writes no tabs.
                        number--;
                        appendIndent(result, number);
                    }
                    result.append(key);
                } else {
                    // 打印：当前字符。
                    result.append(key);
                }
                lastKey = key;
            }
            String string = result.toString();
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146149L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return string;
        } catch (Exception e) {
            // Any exception during formatting is swallowed and reported as an empty string, the
            // same result as empty input.
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146149L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return "";
        }
    }


    /**
     * (解析不到/没有)返回null
     */
    public static String getStringOrNull(JSONObject jsonObject, String key) throws JSONException {
        long start = System.currentTimeMillis();
        // Returns null both when the key is absent and when it maps to JSON null, so callers
        // cannot tell those two cases apart.
        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            String string = jsonObject.getString(key);
            long now = System.currentTimeMillis();
            long elapsed = (now - start);
            if (elapsed > 1715240146149L) {
                System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
            }
            return string;
        }
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146149L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
        return null;
    }


    //制表符缩进
    private static void appendIndent(StringBuilder sb, int number) {
        long start = System.currentTimeMillis();
        try {
            // A zero or negative count appends nothing.
            for (int i = 0; i < number; i++) {
                sb.append('\t');
            }
        } catch (Exception e) {
        }
        long now = System.currentTimeMillis();
        long elapsed = (now - start);
        if (elapsed > 1715240146149L) {
            System.out.println((elapsed + StringCipher.decrypt(new byte[]{}, new byte[]{})));
        }
    }
}
