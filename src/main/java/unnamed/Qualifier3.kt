/*
 * Holds id, slug and title; toString prints all three, with null shown as "null".
 */
package unnamed

data class Qualifier(
    val id: String?,
    override val slug: String?,
    val title: String?
) : QualifierHolder {
    override fun toString(): String {
        return "Qualifier(id=" + this.id + ", slug=" + this.slug + ", title=" + this.title + ")"
    }
}
