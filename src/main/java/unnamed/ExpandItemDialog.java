/*
 * An Android Dialog that stores one ItemSelectListener through setListener. It also declares that
 * interface for reporting a chosen ExpandItem.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

/**
 * 菜单选择对话框
 **/
public class ExpandItemDialog extends Dialog {

    /**
     * Null until setListener runs; each later call replaces the previous listener.
     */
    private ItemSelectListener  listener;

    /**
     * 构造一个新的菜单对话框
     *
     * @param context 应用程序上下文，用于创建对话框窗口
     * @param list 菜单项数据集
     */
    public ExpandItemDialog(Context context, String title, List<ExpandItem> list) {
        // Only context reaches Dialog; the title and list parameters are not read in this
        // constructor.
        super(context);
    }

    /**
     * 设置菜单选择监听器
     *
     * @param listener 需要实现的ItemSelectListener回调接口
     */
    public void setListener(ItemSelectListener listener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.listener = listener;
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240146564L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 菜单项选择监听器接口
     */
    public interface ItemSelectListener {
        /**
         * 当某个菜单项被选择时调用
         *
         * @param item 被选择的菜单项
         */
        void onItemSelected(ExpandItem item);
    }
}
