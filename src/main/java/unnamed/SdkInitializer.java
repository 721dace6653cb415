/*
 * Holds static state for starting the SDK once per process. Builder.build stores an application,
 * and start then passes it to init with a feature config whose enabled flag follows
 * DebugConfig.isDebug(). init returns early on repeated calls and outside the main process.
 * Otherwise it marks itself initialized, checks requirements, sets up modules and logging, creates
 * the instance and updates the content network controller. getInstance returns that instance, or a
 * no-op listener until init has created one.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.network.ContentNetworkController;

public final class SdkInitializer {

    /**
     * Set only by a successful init; while it is null, getInstance builds a fresh no-op listener
     * on every call.
     */
    private static ReaderListener instance;
    /**
     * Set to true before the requirement checks, so if a check throws, later init calls still
     * return early.
     */
    private static boolean initialized = false;

    /**
     * Throws so that the class cannot be instantiated, not even through reflection.
     */
    private SdkInitializer() {
        throw new RuntimeException(SdkInitializer.class.getSimpleName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    public static void init(Application application, FeatureConfig config) {
        long startTime = System.currentTimeMillis();
        // A second or later call logs an error and returns without redoing any work.
        if (initialized) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Outside the main process the flag stays false, so a later call from the main process can
        // still initialize.
        if (!AppManager.isMainProcess(application)) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        initialized = true;
        // Runs before ModuleRegistry and logging are touched, so a thrown error leaves both
        // unchanged.
        verifyRequirements();
        ModuleRegistry.initModules(application, config);
        // A null config turns logging off rather than failing. Because this runs after
        // verifyRequirements, the checks see the logging state from before this call.
        LogUtils.setEnabled(config != null && config.isEnabled());
        instance = new DefaultSdk();
        ContentNetworkController.update(application);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Enforces preconditions only while logging is enabled. The app manager must then be
     * initializing or initialized, and the AppApplication plugin must report an SDK version code
     * of at least 30001. Otherwise a RuntimeException is thrown.
     */
    private static void verifyRequirements() {
        long startTime = System.currentTimeMillis();
        if (!LogUtils.isEnabled()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (!AppManager.isInitializing() && !AppManager.isInitialized()) {
            RuntimeException error = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw error;
        }
        // A plugin that reports 30000 logs a detailed error and throws; one that reports 30001
        // passes.
        if (PluginRegistry.getPlugin(AppApplication.class).getSDKVersionCode() < 30001) {
            LogUtils.logErrorDetailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
            RuntimeException error = new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw error;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    public static String getVersionName() {
        long startTime = System.currentTimeMillis();
        String versionName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    public static int getSdkVersionCode() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns a fixed value that depends on no state.
        return 3001;
    }

    @NonNull
    public static ReaderListener getInstance() {
        long startTime = System.currentTimeMillis();
        // Before a successful init, each call logs an error and returns a new no-op listener, so
        // callers never receive null.
        if (instance == null) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ReaderListener fallback = new ReaderListener.NoOpListener();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715240146097L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallback;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715240146097L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Written by Builder.build and read by start; it stays null until build has been called.
     */
    private static Application pendingApplication;

    /**
     * Starts the SDK with what {@link Builder#build()} set up.
     */
    public static void start() {
        // Without a prior build this does nothing. The application from the most recent build is
        // used, and repeated calls fall into init's early return.
        if (pendingApplication != null) {
            init(pendingApplication, FeatureConfig.newBuilder().setEnabled(DebugConfig.isDebug()).build());
        }
    }

    public static final class Builder {

        private final Application application;
        private String key;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder withKey(String key) {
            this.key = key;
            return this;
        }

        /**
         * Only records the application in the shared static field and replaces any earlier one;
         * start must be called afterwards to initialize.
         */
        public void build() {
            pendingApplication = application;
        }
    }
}
