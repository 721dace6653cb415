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
    public void setProgress(int progress) {
        long startTime = System.currentTimeMillis();

        delegate2.setProgress(progress);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145475L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getTitleView2() {
        long startTime = System.currentTimeMillis();

        TextView o= delegate2.getTitleView2();

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715240145475L){
            System.out.println(duration + StringCodec.decode(new byte[]{}, new byte[]{}));
        }

        return o;
    }

}
