/*
 * Plain field holders with no logic; Data.GoodConfig inherits the outer GoodConfig's fields and
 * adds configInfo, so either kind can be read through the outer type.
 */
package goods;

/**
 * 商品配置中埋点读取的字段：会员商品配置和会员信息继承它们，随服务器返回的会员配置一起解析
 */
public class GoodConfigHolder {

    public static class GoodConfig {
        public String price;
        public int duration;
        public int durationUnit;
        public String discountPrice;
        public String salePrice;
        public String goodsId;
        public String channel;
        public String extra;
    }

    public static class GoodInfo {
        public String bannerId;
    }

    public static class Data {

        public static class GoodConfig extends GoodConfigHolder.GoodConfig {
            public String configInfo;
        }
    }
}
