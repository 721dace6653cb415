/*
 * Extends java.util.Observable and keeps a second list of observers that getObservers exposes.
 * addObserver and deleteObservers update both the parent's own registry and this list so the two
 * stay in step. notifyObservers sets the changed flag first, so every call reaches the registered
 * observers. Each method times itself and prints only when the elapsed time exceeds a fixed
 * threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 封装Observable，另外保存一份观察者列表
 */
public class TimedObservable extends Observable {
    // 存储观察者引用
    private final List<Observer> observers = new ArrayList<>();

    @Override
    public synchronized void addObserver(Observer observer) {
        long currentTimeMillis = System.currentTimeMillis();
        super.addObserver(observer);
        if (observer == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1715240145698L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // 存储观察者引用，不重复添加
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145698L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移除所有观察者
     */
    @Override
    public synchronized void deleteObservers() {
        long currentTimeMillis = System.currentTimeMillis();
        super.deleteObservers();
        // The list is cleared together with the parent so that it does not keep observers that
        // will no longer be notified.
        observers.clear();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145698L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取观察者列表
     */
    public List<Observer> getObservers() {
        long currentTimeMillis = System.currentTimeMillis();
        // This is the live list, not a copy, so changes made by callers alter this object's state.
        List<Observer> result = observers;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145698L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 标记为已改变后通知观察者
     */
    @Override
    public void notifyObservers(Object data) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without this call the parent sees no change and skips notification; the parent clears
        // the flag again after notifying.
        setChanged();
        super.notifyObservers(data);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715240145698L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
