/*
 * Lets Java code act as a Kotlin (Integer) -> Unit function: invoke hands the value to
 * DramaNotificationManagement.onSoundCallback and returns Unit.INSTANCE, the single value a Kotlin
 * Unit result must carry.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the drama source type and refreshes the notification when it is still shown.
 */
public class ChannelRefreshRequest implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public ChannelRefreshRequest(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer result) {
        management.onSoundCallback(result);
        return Unit.INSTANCE;
    }
}
