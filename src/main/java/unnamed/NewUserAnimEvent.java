/*
 * Passes the card view to the parent event and also keeps it, with its horizontal offset, in final
 * fields.
 */
package unnamed;

import android.view.View;

/**
 * 新用户引导动画事件：首页首个剧集卡片与其水平偏移；主界面收到后以该卡片展示引导
 */
public class NewUserAnimEvent extends DramaHolderBUIDoneEvent {
    public final View view;
    public final int horOffset;

    public NewUserAnimEvent(View view, int horOffset) {
        super(view);
        this.view = view;
        this.horOffset = horOffset;
    }
}
