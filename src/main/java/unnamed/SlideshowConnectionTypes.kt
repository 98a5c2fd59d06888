/*
 * Declares the GraphQL object type descriptor for SlideshowConnection, built once in a singleton.
 */
package unnamed

import com.apollographql.apollo3.api.ObjectType

object SlideshowConnectionTypes {

  val companion = Version(25, 0)

  val SLIDESHOW_CONNECTION_TYPE: ObjectType = ObjectType.Builder(name = "SlideshowConnection").build()
}
