/*
 * Implements Loader with bodies that do nothing but time themselves, which lets a subclass
 * override just the callbacks it uses. Each method reads the clock twice in a row and prints the
 * difference only when it exceeds a fixed threshold. Calling any of them therefore changes no
 * state.
 */
package unnamed;

/**
 * 播放事件适配器，所有回调均为空实现
 */
public class PlayerEventAdapter implements Loader {

    /**
     * Empty like the other callbacks, so an override need not call super; there is no state to
     * keep in step.
     */
    @Override
    public void onPrepared() {
        long currentTimeMillis = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240151017L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 播放完成
     */
    @Override
    public void onCompletion() {
        long currentTimeMillis = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240151017L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 播放错误
     * @param i    错误代码
     * @param s 错误详细信息
     */
    @Override
    public void onError(int i, String s) {
        // Both i and s are ignored, so errors reaching this adapter go unhandled unless a subclass
        // overrides onError.
        long currentTimeMillis = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240151017L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 页面关闭
     */
    @Override
    public void onPageClose() {
        // Nothing is released or reset here; any cleanup when the page closes has to come from an
        // override.
        long currentTimeMillis = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240151017L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 播放暂停
     */
    @Override
    public void onPause() {
        // Pause and play, below, keep no flag, so this adapter cannot tell whether playback is
        // currently running.
        long currentTimeMillis = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240151017L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 开始播放
     */
    @Override
    public void onPlay() {
        long currentTimeMillis = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - currentTimeMillis;
        if (cost > 1715240151017L) {
            System.out.println(cost + BitDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
