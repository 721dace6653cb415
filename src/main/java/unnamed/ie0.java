package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback written in Java and handed to Kotlin function parameters.
 */
public interface ie0<P1, R> extends Function1<P1, R> {
}
