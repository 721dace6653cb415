/*
 * The default init only stores the application through setApplication; an override must store it
 * itself for getApplication to return it.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * A plugin of {@link PluginRegistry}: it is created by the registry and handed the Application.
 */
public interface Loggable {

    Application getApplication();

    Context getApplicationContext();

    void setApplication(Application application);

    default void init(Application application) {
        setApplication(application);
    }
}
