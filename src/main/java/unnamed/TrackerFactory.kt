/*
 * Holds two slug exclusion lists, both always empty.
 */
package unnamed

class TrackerFactory {

    val excludeSourceSlugs = emptyList<String>()
    val excludeQualifierSlugs = emptyList<String>()
}
