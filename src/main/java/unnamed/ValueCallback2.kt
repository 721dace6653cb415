package unnamed

/**
 * A one-argument callback of the data centre.
 */
typealias ValueCallback2<P, R> = (P) -> R
