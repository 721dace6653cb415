/*
 * Decrypts the string values of a JSON configuration with one static private key and turns them
 * either into lists of four extracted fields or, in debug mode, into a logged JSON object with
 * nested values. parseNestedMap and saveConfig both walk the top-level keys and pass each
 * non-empty value through decrypt. From there, parseNestedMap hands the plaintext to
 * parseFourFields, while saveConfig parses it as a nested JSONObject. The only shared state is the
 * immutable static key used by every decrypt call. Each method measures its own elapsed time and
 * prints it only when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName JsonConfig
 * @Description 解析配置信息的 JSON 数据，并将其转换为一个嵌套的 Map 结构
 */
public class JsonConfig {

    /**
     * 解密密钥
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * @param jsonString json字符串，每个值为加密的 JSON
     * @return 每个键对应解密后提取出的字段列表
     */
    public static Map<String, List<String>> parseNestedMap(String jsonString) {
        // The start time feeds the threshold check on every return path, including the early one.
        long startTime = System.currentTimeMillis();

        Map<String, List<String>> resultMap = new HashMap<>();
        // Null or empty input returns the new empty map instead of throwing.
        if (TextUtils.isEmpty(jsonString)) {
            long duration = System.currentTimeMillis() - startTime;

            if (duration > 1715240145664L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return resultMap;
        }

        try {
            // Only this constructor throws the caught JSONException in this block, so a malformed
            // outer string yields an empty map.
            JSONObject jsonObj = new JSONObject(jsonString);
            Iterator<String> keysDecrypt = jsonObj.keys();
            while (keysDecrypt.hasNext()) {
                String keyDecrypt = keysDecrypt.next();
                String subDecrypt = jsonObj.optString(keyDecrypt);

                // Every key gets an entry. An empty value, or one that decrypts to empty text,
                // maps to an empty list, so {"a":""} gives a mapped to [].
                List<String> subMap = new ArrayList<>();
                if (!TextUtils.isEmpty(subDecrypt)) {
                    String sub = decrypt(subDecrypt);

                    if (!TextUtils.isEmpty(sub)) {
                        subMap.addAll(parseFourFields(sub));
                    }
                }

                resultMap.put(keyDecrypt, subMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145664L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultMap;
    }

    /**
     * @param localConfigStr 加密的本地配置 JSON
     * @Description 解密本地配置并输出日志
     */
    public static void saveConfig(String localConfigStr) {
        long startTime = System.currentTimeMillis();

        // Outside debug mode nothing is decrypted or logged; the method returns at once.
        if (!AppContext2.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;

            if (duration > 1715240145664L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(localConfigStr)) {
            // Empty input is reported as a warning, and no object is built.
            AppLog.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715240145664L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(localConfigStr);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String valueDecrypt = jsonObject.optString(key);
                if (!TextUtils.isEmpty(valueDecrypt)) {
                    String value = decrypt(valueDecrypt);
                    // The encrypted string is overwritten under the same key by the parsed
                    // plaintext, so the logged JSON shows nested objects rather than ciphertext.
                    jsonObject.put(key, new JSONObject(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // If any value's plaintext is not valid JSON, the whole result is replaced by an empty
            // object, so the log then shows only {}.
            jsonObject = new JSONObject();
        }
        // The logged text holds the decrypted configuration values.
        String localConfig = jsonObject.toString();
        AppLog.info(null, StringDecoder.decode(new byte[]{},
                new byte[]{}) + localConfig);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145664L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param fieldsJson json字符串
     * @return 提取出的 4 个字段，缺失的字段为空字符串
     * @Description 解析json
     */
    private static List<String> parseFourFields(String fieldsJson) {
        long startTime = System.currentTimeMillis();

        List<String> resultList = new ArrayList<>();
        try {
            // If the text is not a JSON object, the list stays empty, so callers receive either
            // zero or exactly four elements.
            JSONObject jsonObject = new JSONObject(fieldsJson);
            // Absent keys fall back to an empty string, so each position in the list always holds
            // a string.
            String firstField = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String secondField = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String thirdField = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String fourthField = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

            resultList.add(firstField);
            resultList.add(secondField);
            resultList.add(thirdField);
            resultList.add(fourthField);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145664L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resultList;
    }

    /**
     * @param encryptData 加密的字符串
     * @return 解密后的json字符串
     * @Description 解密
     */
    public static String decrypt(String encryptData) {
        long startTime = System.currentTimeMillis();

        // The result is returned unchanged from ConvertR, so its handling of bad ciphertext
        // decides what callers receive.
        String result = ConvertR.decryptByPrivate(encryptData, privateKey);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145664L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
