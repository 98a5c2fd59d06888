/*
 * Data holder for optional id, slug and title; toString prints it as Qualifier(...).
 */
package unnamed

data class Qualifier4(
    val id: String?,
    override val slug: String?,
    val title: String?,
) : QualifierHolder {
    override fun toString(): String = "Qualifier(id=$id, slug=$slug, title=$title)"
}
