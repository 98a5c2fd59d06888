package unnamed

suspend fun FeedRepository.findMissingNewsIds(newsIds: List<String>): List<String> {
    val storedIds = database.selectExistingApiIds(newsIds)
    // Equal sizes are taken to mean nothing is missing. This assumes newsIds has no duplicates.
    return if (newsIds.size != storedIds.size) {
        val missingIds = ArrayList<String>()
        // Keeps the input order. Each contains call is linear if storedIds is a list.
        for (id in newsIds) {
            if (!storedIds.contains(id)) {
                missingIds.add(id)
            }
        }
        missingIds
    } else {
        emptyList()
    }
}
