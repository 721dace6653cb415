package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * {@link com.tencent.mmkv.MMKV} 获取帮助类
 */
public class MmkvHelper {

    /**
     * 根据名称获取对应的 {@link MMKV}
     *
     * @param name 名称
     *
     * @return {@link MMKV}
     */
    public static MMKV openMmkv(String name) {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = ProcessStore.getStore(name);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145773L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
