/*
 * The private constructor keeps the class from being instantiated outside itself.
 */
package unnamed;

/**
 * The result type of callbacks that hand back nothing: they return null.
 */
public final class m80 {
    private m80() {
    }
}
