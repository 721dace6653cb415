package unnamed;

/**
 * 请求参数加密：以用户 token 为密钥、时间戳为向量做 AES 加密，结果为 Base64 字符串
 */
public class EncryptUtils {

    public static String encrypt(String data, String key, String iv) throws Exception {
        return AesCipher.getInstance().encrypt(data, key, iv,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
