/*
 * Marker type with no members, which classes implement to be grouped.
 */
package unnamed

interface ApiComponents
