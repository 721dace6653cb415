/*
 * A Kotlin one-argument callback that passes the integer it receives to the static
 * DramaNotificationManagement.onTestResult.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationManagement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes the drama source type and cancels the notification for users outside the test group.
 */
public class TestRefreshRequest implements Function1<Integer, Unit> {
    private final DramaNotificationManagement management;

    public TestRefreshRequest(DramaNotificationManagement management) {
        this.management = management;
    }

    @Override
    public Unit invoke(Integer result) {
        DramaNotificationManagement.onTestResult(result);
        // Kotlin callers of a Function1 that returns Unit expect Unit.INSTANCE as the result.
        return Unit.INSTANCE;
    }
}
