/*
 * Class.forName(name) loads and initializes the class; a missing class or any LinkageError,
 * including a failing static initializer, yields null.
 */
package unnamed;

/**
 * Finds a class by name, or null when it is not in the app.
 */
public class ScriptLoader {

    public static Class<?> getLoader(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
