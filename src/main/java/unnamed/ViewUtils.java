/*
 * Static view helpers: one detaches a view from its parent, and one converts dp to pixels using
 * the display density from the given context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 *  View 操作类，如 视图移除逻辑、dp 转 px 等
 */
public class ViewUtils {

    /**
     * 将指定的视图从其父视图中移除。
     * 如果视图存在并且其父视图是 ViewGroup，则调用 removeView 方法来移除该视图。
     */
    public static void removeFromParent(View view){
        long startTime = System.currentTimeMillis();
        if (view != null) {
            ViewParent parent = view.getParent();
            // The instanceof check also covers a null parent, as on a view that is not attached,
            // so such a view is left alone without error.
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(view);
            }
        }
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145308L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
    }


    /**
     * 将dp 转为px
     * @param context 上下文
     * @param dipValue dp值
     * @return 像素值
     */
    public static int dpToPx(Context context, float dipValue) {
        long startTime = System.currentTimeMillis();
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example:
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28.
        int pxValue = (int) (dipValue * scale + 0.5f);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1715240145308L) System.out.println(elapsedTime + lil11lll.li1llI1ll(new byte[]{}, new byte[]{}));
        return pxValue;
    }
}
