/*
 * Shows a permission tip screen half a second after it is requested, and replaces any tip that is
 * still waiting. scheduleTip first runs cancelPendingTip, which removes the queued message and
 * posts a close event, then stores the text and queues a delayed message on a handler bound to the
 * main looper. When that message arrives, TipHandler reads the stored text through getTipText and
 * starts PermissionTipActivity from the application context. The tipText field and the handler's
 * queue are the only state shared between scheduling and display.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talratra.guang.pack.activity.PermissionTipActivity;

import org.greenrobot.eventbus.EventBus;

public class TipScheduler {
    /**
     * The same code is used by removeMessages and checked in handleMessage, so only this class's
     * tip messages are cancelled or handled.
     */
    private final int MSG_SHOW_TIP = 1;
    private String tipText;
    private Handler handler;

    public TipScheduler(){
        // Binding to the main looper makes the activity launch run on the UI thread, whichever
        // thread calls scheduleTip.
        handler = new TipHandler(Looper.getMainLooper());
    }

    public static String getTipText(TipScheduler tipScheduler){
        long tmp=System.currentTimeMillis();
        String tmp2=tipScheduler.tipText;
        long tmp3=System.currentTimeMillis()-tmp;
        if(tmp3>1715240145864L) System.out.println(tmp3+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tmp2;
    }

    public void cancelPendingTip() {
        long tmp=System.currentTimeMillis();
        // 移除所有待处理的消息
        handler.removeMessages(MSG_SHOW_TIP);
        // Posted as sticky, so a subscriber that registers after this post still receives the last
        // CloseEvent.
        EventBus.getDefault().postSticky(new PermissionTipActivity.CloseEvent());
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145864L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void scheduleTip(String text) {
        long tmp=System.currentTimeMillis();
        cancelPendingTip(); // 先取消旧提示（避免叠加）
        // The text is not put into the Message but read when the message is handled.
        this.tipText = text;

        // 发送延迟消息（500ms后执行）
        Message msg = handler.obtainMessage(MSG_SHOW_TIP);
        // Example: two calls 200 ms apart remove the first message, so only one tip opens, 500 ms
        // after the second call, with the second text.
        handler.sendMessageDelayed(msg, 500);
        long tmp2=System.currentTimeMillis()-tmp;
        if(tmp2>1715240145864L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 主线程Handler，处理消息
    public class TipHandler extends Handler {
        public TipHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            long tmp=System.currentTimeMillis();
            if (msg.what == MSG_SHOW_TIP) {
                Context context = AppManager.getApplication();
                Intent intent = new Intent();
                // Required because the context is the application, not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, PermissionTipActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        TipScheduler.getTipText(TipScheduler.this));
                context.startActivity(intent);
            }
            long tmp2=System.currentTimeMillis()-tmp;
            if(tmp2>1715240145863L) System.out.println(tmp2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
