/*
 * Lazily builds one shared ContextHolder. getInstance creates it on first use through
 * initInstance. initInstance takes the receiver class from the AppApplication plugin. It falls
 * back to AdEventReporter when the service is missing, no class is set, or instantiation throws.
 */
package unnamed;

public class ServiceHolder {

    /**
     * volatile so that a thread passing the unlocked null check sees a fully assigned instance.
     */
    private static volatile ContextHolder instance;

    public static ContextHolder getInstance() {
        long callStartTime = System.currentTimeMillis();
        try {
            if (instance == null) {
                // The second check under the lock keeps two racing first callers from both
                // creating an instance.
                synchronized (ContextHolder.class) {
                    if (instance == null) {
                        initInstance();
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - callStartTime;
            if (elapsed > 1715240145368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    private static void initInstance() {
        long callStartTime = System.currentTimeMillis();
        try {
            AppApplication appApplication = PluginRegistry.getPlugin(AppApplication.class);
            if (appApplication.isServiceMissing() || appApplication.getReceiverClass() == null) {
                instance = new AdEventReporter();
            } else {
                Class<? extends ContextHolder> statisticsClass = appApplication.getReceiverClass();
                try {
                    // Needs an accessible no-argument constructor; any exception here drops to the
                    // AdEventReporter fallback.
                    instance = statisticsClass.newInstance();
                } catch (Exception exceptionClass) {
                    instance = new AdEventReporter();
                }
            }
        } finally {
            long elapsed = System.currentTimeMillis() - callStartTime;
            if (elapsed > 1715240145368L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
