package unnamed;

import android.view.View;

/**
 * 新用户引导动画事件：首页首个剧集卡片与其水平偏移
 */
public class NewUserAnimEvent {
    public final View view;
    public final int horOffset;

    public NewUserAnimEvent(View view, int horOffset) {
        this.view = view;
        this.horOffset = horOffset;
    }
}
