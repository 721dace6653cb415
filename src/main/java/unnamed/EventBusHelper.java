/*
 * Thin wrapper over the process-wide default EventBus. Subscribers registered here receive
 * ShowAdEvent objects posted with a code, and each register should be matched by an unregister
 * when the subscriber goes away.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void postEvent(int showDialogAgreementCode) {

        EventBus.getDefault().post(new ShowAdEvent(showDialogAgreementCode));
    }

    public static void unregisterSubscriber(Object subscriber) {

        EventBus.getDefault().unregister(subscriber);
    }

    public static void registerSubscriber(Object subscriber) {

        EventBus.getDefault().register(subscriber);
    }
}
