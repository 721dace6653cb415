/*
 * Plain holder of public string fields, sex and privilege included, so even those values are
 * carried as text.
 */
package unnamed;

/**
 * The WeChat user information a WeChat sign-in returned.
 */
public class AdResult {

    public String openId;
    public String nickname;
    public String sex;
    public String language;
    public String city;
    public String province;
    public String country;
    public String headImgUrl;
    public String unionId;
    public String privilege;
    public String accessToken;
}
