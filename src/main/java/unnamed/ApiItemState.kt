/*
 * Immutable ApiItem holding an id, a saved flag and a nullable userSaved flag.
 */
package unnamed

class ApiItemState(
    override val apiId: String,
    override val saved: Boolean,
    override val userSaved: Boolean?,
): ApiItem
