/*
 * A stateless shared callback that passes the received integer to the notification manager's
 * onVibrateResult and returns Unit.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the drama source type and shows the notification with vibration.
 */
public final class VibrateRefreshRequest implements Function1<Integer, Unit> {
    /**
     * One instance is enough because the class holds no state.
     */
    public static final VibrateRefreshRequest INSTANCE = new VibrateRefreshRequest();

    private VibrateRefreshRequest() {
    }

    @Override
    public Unit invoke(Integer result) {
        DramaNotificationManagement.getInstance().onVibrateResult(result);
        return Unit.INSTANCE;
    }
}
