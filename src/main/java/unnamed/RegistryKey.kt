package unnamed

/** The two parts of the key that DispatchingLambda2 kind 25 looks up in the shared registry. */
interface RegistryKey {
    val primary: Any?
    val secondary: Any?
}
