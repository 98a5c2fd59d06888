/*
 * Immutable tag record with a type name, id, title and slug. Equality compares all four fields,
 * and hashing folds them together, with null fields counting as zero.
 */
package unnamed

class TagEntry(
    @JvmField val __typename: String,
    @JvmField val id: String?,
    @JvmField val title: String?,
    @JvmField val slug: String?
) : Identifiable, Titled {

    override fun getSlug(): String? {
        return slug
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TagEntry) {
            return false
        }
        if (this.__typename != other.__typename) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (slug != other.slug) {
            return false
        }
        return true
    }

    override fun getId(): String? {
        return id
    }

    override fun getTitle(): String? {
        return title
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field. For example, with id, title and
        // slug all null, the result is the typename hash times 29791.
        val i = __typename.hashCode() * 31
        val i1 = (i + (id?.hashCode() ?: 0)) * 31
        val i2 = (i1 + (title?.hashCode() ?: 0)) * 31
        return i2 + (slug?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The output labels the record as Tag, not TagEntry.
        return StringBuilder("Tag(__typename=").append(__typename).append(", id=").append(id).append(", title=")
            .append(title).append(", slug=").append(slug).append(')').toString()
    }
}
