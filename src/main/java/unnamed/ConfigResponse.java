/*
 * Holds three public lists that start null; nothing here creates them, so a list the parser leaves
 * unset stays null.
 */
package unnamed;

import java.util.List;

/**
 * 根配置的三组字符串列表，由 {@link JsonParser#parseRootConfig(String)} 填充
 */
public class ConfigResponse {
    public List<String> firstList;
    public List<String> secondList;
    public List<String> thirdList;
}
