/*
 * Returns the shared DebugModelManager for a context after clearing its models, relying on
 * clearModels returning the manager so the two calls chain.
 */
package unnamed;

import android.content.Context;

public class Bootstrap {

    public static DebugModelManager getCore(Context context) {
        long startedAt = System.currentTimeMillis();
        DebugModelManager result = DebugModelManager.getInstance(context).clearModels();
        long duration = System.currentTimeMillis() - startedAt;
        if (duration > 1715240146563L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
