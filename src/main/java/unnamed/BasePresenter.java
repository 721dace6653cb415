/*
 * Three lifecycle hooks, pause, resume and destroy, each taking no arguments and returning
 * nothing.
 */
package unnamed;

/**
 * A page presenter: the page tells it when it resumes, pauses and is destroyed.
 */
public interface BasePresenter {
    void pause();

    void resume();

    void destroy();
}
