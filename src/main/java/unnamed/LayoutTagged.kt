/*
 * Declares an empty interface that adds no members.
 */
package unnamed

interface LayoutTagged
