package unnamed

/** The host of DispatchingLambda2 kind 13: a title's page for one year. */
interface AllDateTitlePagerFragment {
    val titleId: String
    val year: String
    val name: String
    val allDateTitlePagerFactory: Any?
}
