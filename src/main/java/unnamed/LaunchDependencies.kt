/*
 * Holds one untyped coreServices reference, set at construction and read-only afterwards.
 */
package unnamed

class LaunchDependencies(val coreServices: Any?)
