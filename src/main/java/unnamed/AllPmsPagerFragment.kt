package unnamed

/** The host of DispatchingLambda2 kind 14: one year's page, whose factory ViewModelFactory5 kind 4 reads. */
interface AllPmsPagerFragment {
    val year: String
    val allPMSPagerViewModel: Any?
}
