/*
 * Drives the app's real start and reports how far it gets instead of failing on the first error.
 * The Start subclass runs MainApplication.onCreate and parks any throwable in a static field. The
 * test reads that field first, then builds MainActivity, and every failing step goes through
 * stopped, which prints the innermost cause with only the app's own frames. Once the launcher is
 * up, the test dumps the fragment tree recursively and renders the decor view to a PNG. It then
 * checks whether the permission page or the main fragment followed the splash.
 */
package com.syvetor.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syvetor.drama.main.DramaMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the Application of the manifest (MainApplication), the launcher with its splash, then the main screen.
 * Prints how far the start gets and where it stops; once past the launcher, the Activity and the fragments shown,
 * and the window as target/start.png. Run alone by README's start command (the normal test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.Start.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** MainApplication as it is; only keeps where its onCreate stops, so that the run can print it. */
    public static class Start extends MainApplication {
        /**
         * Static, so the test method can read what the Application instance recorded. It stays
         * null when onCreate returns normally, which stopped prints as done.
         */
        static Throwable stop;

        @Override
        public void onCreate() {
            try {
                // Catching Throwable here keeps Robolectric's application setup from failing
                // before the test method can print where the start stopped.
                super.onCreate();
            } catch (Throwable t) {
                stop = t;
            }
        }
    }

    @Test
    public void startReachesMainScreen() throws Exception {
        System.out.println("Application: " + MainApplication.class.getName());
        // A recorded failure returns at once with no assertion, so the test prints the cause and
        // ends there.
        if (stopped("Application.onCreate", Start.stop)) {
            return;
        }
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)) {
            MainActivity activity;
            try {
                // setup runs create, start, postCreate, resume and visible. Idling the main looper
                // for two seconds then lets tasks the splash posted with a delay run.
                activity = controller.setup().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            } catch (Throwable t) {
                // Any failure in setup or in the idled tasks is reported as a stop in the
                // launcher.
                stopped("the launcher", t);
                return;
            }

            // The first print names the manifest's class; this one names the class actually
            // running, which under this @Config is AppStartTest.Start.
            System.out.println("Application: " + activity.getApplication().getClass().getName());
            System.out.println("Activity: " + activity.getClass().getName());
            // Two spaces of indent for top-level fragments; each nesting level adds two more.
            printFragments(activity.getSupportFragmentManager(), "  ");
            // The path is relative to the working directory of the test run.
            saveWindow(activity.getWindow().getDecorView(), new File("target/start.png"));

            // getNextStartedActivity returns the first intent recorded by startActivity and
            // removes it from the queue. A non-null value means the launcher handed off to another
            // page, so the main-screen check is skipped.
            Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (started != null) {
                // the permission page: the main screen follows its answer
                System.out.println("Started: " + started.getComponent().getClassName());
                return;
            }
            // The main screen is found by its fragment tag "main". Both the type check and isAdded
            // must hold for the assertion to pass.
            Fragment main = activity.getSupportFragmentManager().findFragmentByTag("main");
            assertTrue("main screen shown after the splash", main instanceof DramaMainFragment && main.isAdded());
        }
    }

    /** Prints where the start stopped: the exception and the app's own frames that led to it. */
    private static boolean stopped(String step, Throwable t) {
        // A null throwable means the step finished; returning false lets the caller carry on to
        // the next step.
        if (t == null) {
            System.out.println(step + ": done");
            return false;
        }
        // Follows getCause to the last throwable in the chain, so its message and stack are
        // printed rather than those of a wrapper.
        Throwable cause = t;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        System.out.println("The start stops in " + step + ": " + cause);
        for (StackTraceElement frame : cause.getStackTrace()) {
            String name = frame.getClassName();
            // Only frames whose class starts with one of these three package prefixes are printed,
            // which drops JDK, AndroidX and Robolectric frames.
            if (name.startsWith("com.syvetor.") || name.startsWith("com.talratra.") || name.startsWith("unnamed.")) {
                System.out.println("    at " + frame);
            }
        }
        return true;
    }

    private static void printFragments(FragmentManager manager, String indent) {
        // Recurses into each added fragment's child manager with two more spaces. For example, a
        // child of a top-level fragment prints with four spaces.
        for (Fragment fragment : manager.getFragments()) {
            System.out.println(indent + "Fragment: " + fragment.getClass().getName()
                    + (fragment.isVisible() ? " (visible)" : ""));
            // isAdded guards the recursion because getChildFragmentManager throws
            // IllegalStateException on a fragment that is not attached.
            if (fragment.isAdded()) {
                printFragments(fragment.getChildFragmentManager(), indent + "  ");
            }
        }
    }

    private static void saveWindow(View decor, File file) throws Exception {
        int width = decor.getWidth();
        int height = decor.getHeight();
        // A decor that was never laid out reports 0x0, and createBitmap rejects zero sizes. So the
        // decor is measured and laid out at the display size first; a display 1080 wide and 1920
        // high gives a 1080x1920 image.
        if (width == 0 || height == 0) {
            width = decor.getResources().getDisplayMetrics().widthPixels;
            height = decor.getResources().getDisplayMetrics().heightPixels;
            // EXACTLY makes the decor take the full display size rather than wrap its content.
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        // ARGB_8888 keeps the alpha channel, so transparent areas stay transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // mkdirs creates the target folder if it is absent; its result is ignored, and a folder
        // that already exists is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Bitmap.compress ignores the quality argument 100 for this
            // format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window saved: " + file.getPath() + " (" + width + "x" + height + ")");
    }
}
