package unnamed

import com.telsanex.data.model.news.Category

/**
 * Orders categories by where their apiId stands in [order] (kind 2, CategoryLoader's configured
 * order), the positions compared by [comparator]; a category that the list leaves out has none.
 */
class SortOrderComparator(
    val kind: Int,
    private val comparator: Comparator<Comparable<Any>?>,
    private val order: List<String>,
) : Comparator<Category> {
    override fun compare(first: Category, second: Category): Int =
        comparator.compare(position(first), position(second))

    @Suppress("UNCHECKED_CAST")
    private fun position(category: Category): Comparable<Any>? =
        order.indexOf(category.apiId).takeIf { it >= 0 } as Comparable<Any>?
}
