/*
 * The four calls a usage timer gets as the app starts, pauses, resumes and stops.
 */
package unnamed;

/**
 * A timer that counts time while the app is in use: started, paused, resumed and stopped with the app.
 */
public interface TimerControl {

    void start();

    void onPause();

    void resume();

    void stop();
}
