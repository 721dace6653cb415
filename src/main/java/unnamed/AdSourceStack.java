/*
 * Keeps one stack of ad request records for the whole process, so that the most recent request
 * route can be reported. push accepts a record with ad info only if its source type is reward
 * video, full video, interaction or splash, and it accepts a record with only a path as is. The
 * newest record sits at the head of the list. reportTop sends the head record to the tracker, and
 * remove and pop drop records. Each change calls logState, which builds text only in debug mode.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

import java.util.LinkedList;

/**
 * @description: 广告渠道统计栈
 */
public class AdSourceStack {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The JVM initializes INSTANCE only when this holder class is first used, so the instance is
     * created on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final AdSourceStack INSTANCE = new AdSourceStack();

        private SingletonHolder() {
        }

        public static AdSourceStack getInstance() {
            return INSTANCE;
        }
    }

    public static AdSourceStack getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The head of the list is the top of the stack: push, pop and peek all work at the head.
     */
    private final LinkedList<ValueWrapper> stack = new LinkedList<>();

    private AdSourceStack() {
    }

    /**
     * Returns null when the stack is empty, and each caller treats null as nothing to do.
     */
    private ValueWrapper peekTop() {
        if (stack.isEmpty()) return null;
        return stack.peek();
    }

    // 仅在调试模式下拼接栈状态信息
    private void logState() {
        ValueWrapper top = peekTop();
        if (top == null) return;
        if (top.hasType() && top.typeRef != null) {
            if (DebugConfig.isDebug()) {
                String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + stack.toString();
                String topLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + top;
            }
        } else if (top.hasPath() && top.pathRef != null && DebugConfig.isDebug()) {
            String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + stack.toString();
            String topLog = StringDecoder.decode(new byte[]{}, new byte[]{}) + top;
        }
    }

    /**
     * push流程
     */
    public void push(ValueWrapper value) {
        // A record with a non-null ad info is judged only by its source type. If that type is not
        // one of the four listed, the record is dropped even if it also has a path. A record whose
        // type flag is set but whose ad info is null falls through to the path check.
        if (value.hasType() && value.typeRef != null) {
            AdInfo2 adInfo = value.typeRef;
            AInfoAdSourceType type = adInfo.getSourceType();
            if (type == AInfoAdSourceType.REWARD_VIDEO
                    || type == AInfoAdSourceType.FULL_VIDEO
                    || type == AInfoAdSourceType.INTERACTION
                    || type == AInfoAdSourceType.SPLASH) {
                stack.push(value);
                logState();
            }
        } else if (value.hasPath() && value.pathRef != null) {
            stack.push(value);
            logState();
        }
    }

    /**
     * 获取上次广告请求路线并上报
     */
    public void reportTop() {
        // Nothing is reported while the runtime says it is disabled.
        if (!ComponentManager.Companion.getInstance().getRuntime().isEnabled()) {
            return;
        }

        StringDecoder.decode(new byte[]{}, new byte[]{});
        ValueWrapper top = peekTop();
        if (top == null) return;
        // Unlike push, a record whose type flag is set but whose ad info is null ends reporting
        // here and never falls back to its path.
        if (top.hasType()) {
            AdInfo2 adInfo = top.typeRef;
            if (adInfo == null) return;
            SensorsTracker3.trackEventWithTwoValues(adInfo.getFirstValue(), adInfo.getSecondValue(), top.label);
        } else if (top.hasPath()) {
            ValueWrapper.Text adInfoPath = top.pathRef;
            if (adInfoPath == null) return;
            SensorsTracker3.trackEventWithValue(adInfoPath.text, top.label);
        }
    }

    /**
     * 移除滞留的广告统计路径
     */
    public void remove(ValueWrapper value) {
        // The last record is never removed, so reportTop still has a route to report.
        // LinkedList.remove drops only the first element equal to value.
        if (stack.isEmpty()) return;
        if (stack.size() == 1) return;
        stack.remove(value);
        logState();
    }

    public void pop() {
        // An empty stack is a no-op here, because LinkedList.pop would throw
        // NoSuchElementException. Unlike remove, pop may take the last record.
        if (stack.isEmpty()) return;
        stack.pop();
        logState();
    }

}
