/*
 * Pairs a CompositionLocal with a value to provide and an overwrite flag.
 */
package unnamed

class ProvidedValue<T>(
    val compositionLocal: androidx.compose.runtime.CompositionLocal<T>,
    val value: T,
    val overwrite: Boolean
)
