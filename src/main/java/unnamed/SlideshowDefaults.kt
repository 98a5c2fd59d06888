/*
 * Shared defaults: a Version built from 25 and 0, and a composite type named "Slideshow" with
 * three empty lists.
 */
package unnamed

object SlideshowDefaults {
    val SIZE: Version = Version(25, 0)

    val SLIDESHOW: CompositeType = CompositeType(
        "Slideshow",
        emptyList(),
        emptyList(),
        emptyList()
    )
}
