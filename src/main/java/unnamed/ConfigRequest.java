/*
 * Two public String fields with no logic; both stay null until the caller assigns them.
 */
package unnamed;

/**
 * 资讯频道的配置请求：内容位（key）和应用渠道（value）
 */
public class ConfigRequest {
    public String key;
    public String value;
}
