/*
 * A marker type with no members, so it declares nothing to implement.
 */
package unnamed

interface AuthEndpoint
