/*
 * Static helpers that each pass a float to DensityUtils and return its int result: toPixelSize
 * calls pxToDp, and toDpSize calls dpToPx.
 */
package unnamed;

/**
 * <pre>
 *     desc   : 浮点数类型转换的工具类
 * </pre>
 */

public class FloatConverter {

    /**
     * 委托 DensityUtils.pxToDp 转换
     */
    public static int toPixelSize(float floatNum) {
        long startTime = System.currentTimeMillis();
        // Any rounding from float to int happens inside DensityUtils; this method adds none.
        int i = DensityUtils.pxToDp(floatNum);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145775L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return i;
    }

    /**
     * 委托 DensityUtils.dpToPx 转换
     */
    public static int toDpSize(float dpNum) {
        long startTime = System.currentTimeMillis();
        int i = DensityUtils.dpToPx(dpNum);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240145775L) { System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {})); }
        return i;
    }

}
