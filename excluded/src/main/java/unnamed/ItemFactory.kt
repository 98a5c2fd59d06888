package unnamed

import java.time.LocalDate

/**
 * Usable directly as a 14-argument function, so ZERO_KIND or ONE_KIND can be passed wherever such
 * a constructor reference is expected.
 */
class ItemFactory(val kind: Int) :
    (String, String?, String?, String?, Int, LocalDate?, Float, String?, String?, String?, Boolean, String?, String?, Boolean) -> SubscriptionItem {

    fun createItem(
        itemId: String, type: String?, category: String?, url: String?,
        status: Int, dueDate: LocalDate?, amount: Float, currency: String?,
        createdAt: String?, type2: String?, isActive: Boolean, pCategory: String?,
        renewCount: String?, link: Boolean
    ): SubscriptionItem {
        // Both branches build an identical item, so kind currently has no effect on the result;
        // any kind other than 0 takes the second branch.
        return when (kind) {
            0 -> SubscriptionItem(
                itemId = itemId, currency = currency, createdAt = createdAt,
                type2 = type2, dueDate = dueDate, type = type, amount = amount,
                isActive = isActive, pCategory = pCategory, renewCount = renewCount,
                link = link, url = url, category = category, status = status
            )
            else -> SubscriptionItem(
                itemId = itemId, currency = currency, createdAt = createdAt,
                type2 = type2, dueDate = dueDate, type = type, amount = amount,
                isActive = isActive, pCategory = pCategory, renewCount = renewCount,
                link = link, url = url, category = category, status = status
            )
        }
    }

    /**
     * Argument order here is positional and must match the function type exactly; swapping two
     * String? parameters compiles silently and misassigns fields.
     */
    override fun invoke(
        itemId: String, type: String?, category: String?, url: String?,
        status: Int, dueDate: LocalDate?, amount: Float, currency: String?,
        createdAt: String?, type2: String?, isActive: Boolean, pCategory: String?,
        renewCount: String?, link: Boolean
    ): SubscriptionItem = createItem(
        itemId, type, category, url, status, dueDate, amount, currency,
        createdAt, type2, isActive, pCategory, renewCount, link
    )

    companion object {
        val ZERO_KIND = ItemFactory(0)
        val ONE_KIND = ItemFactory(1)
    }
}
