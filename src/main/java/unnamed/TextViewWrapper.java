/*
 * Wraps an AdRequest2, handing it to AdViewWrapper and also keeping it as delegate2, and forwards
 * both indicator methods to it unchanged inside the usual elapsed-time check.
 */
package unnamed;

import android.widget.TextView;

/**
 * 包装 AdRequest2 代理对象，并转发其调用
 */
public class TextViewWrapper extends AdViewWrapper implements AdRequest2 {

    /**
     * 代理对象
     */
    public final AdRequest2 delegate2;

    /**
     * 构造函数
     *
     * @param delegate 代理对象
     */
    public TextViewWrapper(AdRequest2 delegate) {
        super(delegate);
        delegate2 = delegate;
    }

    @Override
    public void setIndicatorIndex(int progress) {
        long startTime = System.currentTimeMillis();

        // Progress is passed through as given; any range rule belongs to the delegate.
        delegate2.setIndicatorIndex(progress);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145475L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getIndicatorTextView() {
        long startTime = System.currentTimeMillis();

        // The delegate's TextView is returned as is, including null if the delegate returns null.
        TextView o= delegate2.getIndicatorTextView();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145475L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        return o;
    }

}
