/*
 * Lets Java code serve as a Kotlin (Int) -> Unit function: invoke passes the integer to the held
 * management object's onSoundResult and returns Unit.INSTANCE, as Function1 requires.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the drama source type and shows the notification with sound.
 */
public class SoundRefreshRequest implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public SoundRefreshRequest(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer result) {
        management.onSoundResult(result);
        return Unit.INSTANCE;
    }
}
