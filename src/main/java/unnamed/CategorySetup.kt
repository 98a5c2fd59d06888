package unnamed

/**
 * How the app orders and filters the news categories.
 */
interface CategorySetup {
    /**
     * Category api ids in the order the tabs show them.
     */
    val sortedIds: List<String>

    /**
     * Category api ids that are not shown.
     */
    val excluded: List<String>

    /**
     * Tags shown as categories of their own, as key and title.
     */
    val tags: Map<String, String>
}
