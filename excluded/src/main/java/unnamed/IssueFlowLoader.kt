package unnamed

class IssueFlowLoader(id: String, date: String, name: String, brandRepository: AuthRepository) : ScreenModel() {
    val flow: PageStateFlow

    init {
        val magazines = brandRepository.database.magazines
        // Throws ClassCastException unless the client is an ApiClient.
        val queries = (magazines.client as ApiClient).issueQueries
        val mapper = ItemFactory.ONE_KIND

        // The query runs on the query dispatcher of magazines.
        flow = PageStateFlows.from(
            QueryFlows.runOn(
                QueryFlows.asFlow(IssueQuery(0, queries, id, date, IssueRowMapper(mapper, queries, 0))),
                magazines.dispatchers.query
            )
        )
    }
}
