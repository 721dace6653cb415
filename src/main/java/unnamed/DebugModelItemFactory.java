/*
 * Builds debug model items via the subclass hook newItem, attaches the given setting to each, and
 * times both steps, printing the cost when it exceeds a fixed limit.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugModelItemFactory<T extends IDebugModelItemSetting> {

    public DebugModelItem createItem(T setting) {
        long time = System.currentTimeMillis();
        DebugModelItem<T> item = newItem(setting);
        // The setting is attached here after newItem returns, so subclass implementations only
        // need to construct the item.
        item.setIDebugModelItemSetting(setting);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1715240146567L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    public abstract DebugModelItem<T> newItem(T setting);
}
