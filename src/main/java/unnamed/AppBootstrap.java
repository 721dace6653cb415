/*
 * Defines what a start-up component must provide: a name, an integer code, an init step that
 * receives the Application and a FeatureConfig, and a Context accessor. DefaultCode fills in the
 * name and code on top of BaseInitializer.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppBootstrap {
    String codeName();

    int getCode();

    void init(Application application, FeatureConfig featureConfig);

    Context getApplicationContent();

    class DefaultCode extends BaseInitializer {
        @Override
        public String codeName() {
            long startTime = System.currentTimeMillis();
            String name = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240151005L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return name;
        }

        @Override
        public int getCode() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240151005L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // The code is a fixed value that no field or argument affects; this default always
            // reports the largest int.
            return Integer.MAX_VALUE;
        }
    }
}
