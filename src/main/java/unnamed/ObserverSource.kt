package unnamed

import com.telsanex.data.model.news.NewsItem

/**
 * Hands an observed list to an adapter; the kind picks the adapter: 20 the latest issues
 * (submitted for diffing), 23 the edito cell (replaced whole).
 */
class ObserverSource(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            20 -> (target as LastMagsAdapter).submitList(value as List<BrandData>?)
            else -> {
                val adapter = target as EditoCellAdapter
                adapter.items = value as List<NewsItem>?
                adapter.notifyDataSetChanged()
            }
        }
    }
}
