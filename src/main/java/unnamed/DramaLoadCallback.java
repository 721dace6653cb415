/*
 * Adapts DramaNotificationRemoteViews to a Kotlin Function1 so a loader that reports through a
 * function can deliver the drama list. invoke forwards that list, together with the
 * ResultCallback2 captured at construction, to onDramaListLoaded.
 */
package unnamed;

import com.syvetor.drama.notification.DramaNotificationRemoteViews;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the loaded drama list to the notification view, which shows its first drama.
 */
public class DramaLoadCallback implements Function1<List<DramaItem>, Unit> {
    private final DramaNotificationRemoteViews remoteViews;
    private final ResultCallback2<Boolean> callback;

    public DramaLoadCallback(DramaNotificationRemoteViews remoteViews, ResultCallback2<Boolean> callback) {
        this.remoteViews = remoteViews;
        this.callback = callback;
    }

    @Override
    public Unit invoke(List<DramaItem> dramaItems) {
        // The callback is passed first because onDramaListLoaded declares it first; invoke itself
        // never calls it.
        remoteViews.onDramaListLoaded(callback, dramaItems);
        // Unit.INSTANCE is what a Kotlin function returning Unit must give back when implemented
        // in Java.
        return Unit.INSTANCE;
    }
}
